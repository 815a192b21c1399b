/*
 * Renders label and value rows into the detail_list layout, one row per String map with iddata,
 * setkiri and setkanan entries. getView binds the three texts and then recolours the right-hand
 * value according to the row's iddata. It also shades each row by whether its position is odd or
 * even, using isAlternate. The adapter keeps the caller's list by reference, so edits to that list
 * appear once the list view refreshes.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList items;
    int rowBackground;

    public DetailAdapter(Activity a, ArrayList messages) {
        activity = a;
        items = messages;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * True for odd indices: 5 & 1 is 1, so row 5 is alternate, while 4 & 1 is 0.
     */
    boolean isAlternate(int index) {
        return (index & 1) != 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row keeps its old texts and colours, so every field below is set again on
        // each call, not only after inflating.
        if (convertView == null) vi = inflater.inflate(R.layout.detail_list, null);

        TextView iddata = (TextView) vi.findViewById(R.id.itemId);
        TextView setkiri = (TextView) vi.findViewById(R.id.setkiri_detail);
        TextView setkanan = (TextView) vi.findViewById(R.id.setkanan_detail);
        View detailrow = vi.findViewById(R.id.mright);



        HashMap<String, String> order = (HashMap<String, String>) items.get(position);
        iddata.setText(order.get("iddata"));
        setkiri.setText(order.get("setkiri"));
        setkanan.setText(order.get("setkanan"));

        // Every map needs an iddata entry because equals is called on it. A klaimreff row replaces
        // the mapped value with the klaim string in the status_proses colour.
        if (order.get("iddata").equals("klaimreff")) {
            setkanan.setTextColor(ContextCompat.getColor(activity, R.color.status_proses));
            setkanan.setText(R.string.klaim);
        } else {
            // For a statusakun row whose colortext is not "-", colortext is parsed as a colour
            // string such as "#FF0000", and Color.parseColor throws IllegalArgumentException on
            // text it cannot parse. Every other row gets list_text.
            setkanan.setTextColor(order.get("iddata").equals("statusakun") && !(order.get("colortext")).equals("-") ? Color.parseColor(order.get("colortext")) : ContextCompat.getColor(activity, R.color.list_text));
        }

        // Odd rows get bg_list_row1 and even rows get bg_list_row2, which is the reverse of the
        // pairing in the other adapters here.
        rowBackground = isAlternate(position) ? R.drawable.bg_list_row1 : R.drawable.bg_list_row2;
        detailrow.setBackgroundResource(rowBackground);

        return vi;
    }
}
