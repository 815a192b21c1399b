/*
 * Binds a list of string maps to message-history rows for a ListView, inflating sms_history_list
 * only when no recycled row is passed in. getView reads the map at each position and puts the row
 * in one of two modes: a centered showmore row when "iddata" equals "showmore", or a message
 * bubble whose side, background and icon depend on the "jenis" and "status" keys. Rows are
 * recycled, so each branch resets the visibility, background and alignment rules the other branch
 * may have left on the row.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Raw list whose elements getView casts to HashMap<String, String>. Every element needs an
     * "iddata" key. Non-showmore elements also need "jenis", and non-outbox ones need "status", or
     * the equals calls throw NullPointerException.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;


    public HistoryListAdapter(Activity a, ArrayList b){
        activity = a;
        items = b;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the map at that index, and getItemId does the same,
        // so item ids are just positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            // A new row is inflated only when the ListView has none to recycle; otherwise the old
            // row's views are rewritten below.
            vi = inflater.inflate(R.layout.sms_history_list, null);
        }

        LinearLayout smsdet_ll = (LinearLayout) vi.findViewById(R.id.smsdetail);
        LinearLayout smsicon_ll =  (LinearLayout) vi.findViewById(R.id.smsiconlayout);

        View backgroundlist = vi.findViewById(R.id.listbackground);
        int background_padding_left = backgroundlist.getPaddingLeft();
        int background_padding_top = backgroundlist.getPaddingTop();
        int background_padding_right = backgroundlist.getPaddingRight();
        int background_padding_bottom = backgroundlist.getPaddingBottom();

        backgroundlist.setPadding(background_padding_left,
                background_padding_top,
                background_padding_right,
                background_padding_bottom);

        TextView iditem = (TextView) vi.findViewById(R.id.idpesan);
        TextView jam = (TextView)vi.findViewById(R.id.jamsms);
        TextView pesan = (TextView)vi.findViewById(R.id.pesansms);
        TextView showmore = (TextView)vi.findViewById(R.id.showmore);

        HashMap<String, String> summa;
        // Unchecked cast; an element that is not a map fails here with ClassCastException.
        summa = (HashMap<String, String>)items.get(position);

        iditem.setText(summa.get("iddata"));
        // Set to LEFT for outbox rows and RIGHT for all others, then applied to the bubble, the
        // time text and the message text so all three sit on the same side.
        int gravity_type;

        jam.setText(summa.get("tgl"));
        pesan.setText(summa.get("pesan"));

        // Showmore rows hide the message detail and show only the showmore text, which comes from
        // the "kode" key, on the showmore background.
        if(summa.get("iddata").equals("showmore")) {

            showmore.setGravity(Gravity.CENTER);
            showmore.setText(summa.get("kode"));
            showmore.setGravity(Gravity.CENTER);
            showmore.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            showmore.setTypeface(null, Typeface.NORMAL);

            backgroundlist.setBackgroundResource(R.drawable.bg_list_showmore);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showmore.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            showmore.setLayoutParams(params);

            showmore.setVisibility(View.VISIBLE);
            smsdet_ll.setVisibility(View.GONE);
        } else {
            // Both visibilities are set again because a recycled showmore row would otherwise keep
            // its detail hidden and its showmore text visible.
            showmore.setVisibility(View.GONE);
            smsdet_ll.setVisibility(View.VISIBLE);

            // Outbox rows get the bg_msg_out bubble on the left with the icon layout hidden.
            if(summa.get("jenis").equals("outbox")) {
                smsicon_ll.setVisibility(View.GONE);

                int smsiconres = R.drawable.bg_msg_out;
                gravity_type = Gravity.LEFT;
                LinearLayout smsicon = (LinearLayout) vi.findViewById(R.id.msgbox);
                smsicon.setBackgroundResource(smsiconres);

                LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) smsicon.getLayoutParams();
                imgParam.gravity = gravity_type;
                smsicon.setLayoutParams(imgParam);


                RelativeLayout.LayoutParams paramdetklay = (RelativeLayout.LayoutParams) smsdet_ll.getLayoutParams();
                // A RelativeLayout rule added with value 0 is removed. ALIGN_PARENT_RIGHT is
                // cleared first because a recycled inbox row carries it, and with both parent-side
                // rules the detail would stretch across the row instead of being pinned left.
                paramdetklay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                paramdetklay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                smsdet_ll.setLayoutParams(paramdetklay);

            } else {

                int smsiconres;

                // Status "9" picks the read bubble and shows the icon layout; any other value
                // picks the plain inbox bubble and hides the icon layout.
                if(summa.get("status").equals("9")) {
                    smsiconres = R.drawable.bg_msg_in_read;
                    smsicon_ll.setVisibility(View.VISIBLE);
                } else {
                    smsiconres = R.drawable.bg_msg_in;
                    smsicon_ll.setVisibility(View.GONE);
                }

                gravity_type = Gravity.RIGHT;
                LinearLayout smsicon = (LinearLayout) vi.findViewById(R.id.msgbox);
                smsicon.setBackgroundResource(smsiconres);

                LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) smsicon.getLayoutParams();
                imgParam.gravity = gravity_type;
                smsicon.setLayoutParams(imgParam);

                RelativeLayout.LayoutParams paramdetklay = (RelativeLayout.LayoutParams) smsdet_ll.getLayoutParams();
                // Mirrors the outbox case: it clears the ALIGN_PARENT_LEFT rule a recycled outbox
                // row may carry before pinning the detail to the right.
                paramdetklay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                paramdetklay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                smsdet_ll.setLayoutParams(paramdetklay);
            }

            LinearLayout.LayoutParams datim = (LinearLayout.LayoutParams) jam.getLayoutParams();
            datim.gravity = gravity_type;
            jam.setLayoutParams(datim);


            LinearLayout.LayoutParams txtform = (LinearLayout.LayoutParams) pesan.getLayoutParams();
            txtform.gravity = gravity_type;
            pesan.setLayoutParams(txtform);

            // Resource id 0 clears the background, undoing the showmore background a recycled row
            // may still have.
            backgroundlist.setBackgroundResource(0);
        }

        return vi;
    }

}
