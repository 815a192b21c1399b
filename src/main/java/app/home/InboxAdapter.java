/*
 * Turns a list of string maps into rows of the inbox layout for a list widget. getCount reads the
 * size of the shared items list, and getView reuses or inflates a row and fills it from the map at
 * that position. It then styles the status text in one of two ways: a centred "showmore" row, or a
 * message row whose label, colour and background depend on the status code. Each map must carry
 * "idinbox", "tanggal" and, for message rows, "status", because getView calls methods on those
 * values.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InboxAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Raw list held by reference, so later edits by the caller are what getCount and getView see;
     * each element is cast to HashMap<String, String> in getView, and any other type throws
     * ClassCastException there.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;

    public InboxAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;




        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests the lowest bit, so 3 gives true and 4 gives false; received rows use it to alternate
     * between two backgrounds.
     */
    boolean isOdd(int val) { return (val & 0x01) != 0; }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each style property set in one status branch is set again in the other, because a recycled
     * convertView still carries whatever the row it last showed applied.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.inbox, null);

        TextView iddata = (TextView)vi.findViewById(R.id.idinbox);
        TextView pesan = (TextView)vi.findViewById(R.id.pesan);
        TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
        TextView waktu = (TextView)vi.findViewById(R.id.waktu);
        TextView status = (TextView)vi.findViewById(R.id.status);
        View menuItem = vi.findViewById(R.id.menuItem);

        menuItem.setPadding(menuItem.getPaddingLeft(),menuItem.getPaddingTop(), menuItem.getPaddingRight(), menuItem.getPaddingBottom());

        HashMap<String, String> TrxPesan = (HashMap<String, String>) items.get(position);

        iddata.setText(TrxPesan.get("idinbox"));
        pesan.setText(TrxPesan.get("pesan"));

        // "tanggal" holds "time|date" or just the date
        String dt = TrxPesan.get("tanggal");
        // split takes a regex, so the pipe is escaped. "08:30 | Monday" gives "08:30" to waktu and
        // "Monday" to tanggal. A value with no pipe goes whole to tanggal and hides waktu.
        String[] aDt = dt.split("\\|");
        if (aDt.length > 1) {
            tanggal.setText(aDt[1].trim());
            waktu.setText(aDt[0].trim());
            waktu.setVisibility(View.VISIBLE);
        } else {
            tanggal.setText(aDt[0].trim());
            waktu.setText("");
            waktu.setVisibility(View.GONE);
        }



        // A map whose "idinbox" is "showmore" is a pager row, not a message: its "status" text is
        // shown as-is, larger, centred and on its own background.
        if (TrxPesan.get("idinbox").equals("showmore")) {
            status.setTextSize(17);
            status.setText(TrxPesan.get("status"));
            status.setGravity(Gravity.CENTER);
            status.setGravity(Gravity.CENTER);
            status.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            status.setTypeface(null, Typeface.NORMAL);
            menuItem.setBackgroundResource(R.drawable.shape_background_showmore);

            // Centring rules are added to the status view's existing RelativeLayout params; the
            // message branch clears them again with 0, so a recycled showmore row does not leave a
            // message status centred.
            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            statusParams.addRule(RelativeLayout.CENTER_VERTICAL);
            status.setLayoutParams(statusParams);
        } else {
            // Only the codes "20" and "21" get the received label and colour and the alternating
            // background; any other code, including an empty string, is shown as unread.
            if (TrxPesan.get("status").equals("20") || TrxPesan.get("status").equals("21")) {
                status.setText(R.string.v2_msg_received);
                status.setTextColor(ContextCompat.getColor(activity, R.color.v2_msg_received));
                menuItem.setBackgroundResource((isOdd(position)) ? R.drawable.shape_background_received : R.drawable.shape_background_received2);
            } else {
                status.setText(R.string.v2_msg_unread);
                status.setTextColor(ContextCompat.getColor(activity, R.color.v2_msg_unread));
                menuItem.setBackgroundResource(R.drawable.shape_background_unread);
            }
            status.setTypeface(null, Typeface.BOLD);
            status.setTextSize(12);
            status.setGravity(Gravity.TOP | Gravity.START);

            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            statusParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            status.setLayoutParams(statusParams);
        }
       return vi;
    }
}
