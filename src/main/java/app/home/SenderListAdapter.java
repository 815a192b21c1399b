/*
 * Binds a list of string maps to sender rows that show the "pengirim" value and a label derived
 * from the "tipe_pengirim" code, over backgrounds that alternate with row parity. Only a small
 * recycled row is rewritten, and both texts and the background are set on every bind.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SenderListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Elements must be HashMap<String, String> with a "tipe_pengirim" key and, for code "G", a
     * "pengirim" key, or the equals and contains calls throw NullPointerException.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;

    public SenderListAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    boolean isOddRow(int pos) {
        return (pos & 1) != 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.sender_list, null);

        TextView pengirim = (TextView)vi.findViewById(R.id.pengirim);
        TextView tipe_pengirim = (TextView)vi.findViewById(R.id.jenispengirim);

        View backgroundlist = vi.findViewById(R.id.listbackground);

        HashMap<String, String> summa;
        summa = (HashMap<String, String>) items.get(position);

        int background_padding_left = backgroundlist.getPaddingLeft();
        int background_padding_top = backgroundlist.getPaddingTop();
        int background_padding_right = backgroundlist.getPaddingRight();
        int background_padding_bottom = backgroundlist.getPaddingBottom();

        String temptag;
        String tiperesp;

        // Codes "S" and "Y" map to fixed labels. Code "G" picks a label by substrings of the
        // pengirim address, checked in order, so an address matching both gets the first. Any
        // other code shows "-". Example: code "G" with an address ending in "@gmail.com" gets the
        // first label, and one containing neither substring gets the third.
        if(summa.get("tipe_pengirim").equals("S")) {
            tiperesp = "SMS";
        } else if(summa.get("tipe_pengirim").equals("Y")) {
            tiperesp = "YM";
        } else if(summa.get("tipe_pengirim").equals("G")) {
            if(summa.get("pengirim").contains("@gmail.com"))
                temptag = "GTalk/Hangout";
            else if(summa.get("pengirim").contains("facebook.com"))
                temptag = "Facebook";
            else
                temptag = "Jabber";
            tiperesp = temptag;
        }
        else
            tiperesp = "-";



        int bgcolor;
        // Odd positions such as 1 get bg_list_row2 and even ones bg_list_row1. It is set on every
        // bind, so a recycled row follows its new position.
        if(isOddRow(position))
            bgcolor = R.drawable.bg_list_row2;

        else
            bgcolor = R.drawable.bg_list_row1;

        backgroundlist.setBackgroundResource(bgcolor);

        backgroundlist.setPadding(background_padding_left,
                background_padding_top,
                background_padding_right,
                background_padding_bottom);

        pengirim.setText(summa.get("pengirim"));

        tipe_pengirim.setText(tiperesp);

        return vi;
    }
}
