/*
 * Turns a list of string maps into order rows from the outbox_list layout. Each row shows the id,
 * the message, and a date that may be split into two parts. A row whose "iddata" is "showmore"
 * becomes a centred footer label. Any other row gets a status label: statuses "20" and "21" show
 * success on alternating stripes, and anything else shows failure with a failed background.
 * Android reuses row views, so both branches set text size, gravity, typeface and centring rules
 * again.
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

public class OrderListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;

    public OrderListAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * True when the lowest bit is set. For example, position 3 gives true and the bg_list_row2
     * stripe, while position 0 gives false and bg_list_row1.
     */
    boolean isOddPosition(int position) {
        if ((position & 1) == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.outbox_list, null);
        
        TextView idorder = (TextView) vi.findViewById(R.id.iddata);
        TextView pesan = (TextView) vi.findViewById(R.id.msgbox);
        TextView harlep = (TextView) vi.findViewById(R.id.harlep);
        TextView jam = (TextView) vi.findViewById(R.id.jam);
        TextView infohari = (TextView) vi.findViewById(R.id.statusinfo);
        View listop = vi.findViewById(R.id.listbackground);
        listop.setPadding(listop.getPaddingLeft(),listop.getPaddingTop(),listop.getPaddingRight(),listop.getPaddingBottom());
        
        // Unchecked cast. The keys read are iddata, pesan, tanggal and status, and each must be
        // present where it is dereferenced.
        HashMap<String, String> trx = (HashMap<String, String>) items.get(position);

        idorder.setText(trx.get("iddata"));
        pesan.setText(trx.get("pesan"));
        // "tanggal" may carry two parts separated by '|'
        String[] tgl = (trx.get("tanggal")).split("\\|");
        String horder = "";
        String korder = "";
        // For example, "a | b" puts "a" in jam and shows it, and puts "b" in harlep. A value with
        // no '|' puts the whole trimmed value in harlep and hides jam. A null "tanggal" throws.
        if(tgl.length > 1) {
            horder = tgl[0].trim();
            korder = tgl[1].trim();
            jam.setVisibility(View.VISIBLE);
        } else {
            korder = tgl[0].trim();
            jam.setVisibility(View.GONE);
        }
		harlep.setText(korder);
		// In the single-part case horder stays "", so a reused row does not keep the previous
		// row's time.
		jam.setText(horder);
        
        RelativeLayout.LayoutParams layoutinfohari;
        if(trx.get("iddata").equals("showmore")) {
            // The footer uses size 17 and the status rows use size 12. Each branch sets its own
            // size so that a reused view loses the other branch's styling.
            infohari.setTextSize(17);
            infohari.setText(trx.get("status"));
            infohari.setGravity(Gravity.CENTER);
            infohari.setGravity(Gravity.CENTER);
            infohari.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            infohari.setTypeface(null, Typeface.NORMAL);

            listop.setBackgroundResource(R.drawable.bg_list_showmore);
            layoutinfohari = (RelativeLayout.LayoutParams)infohari.getLayoutParams();
            layoutinfohari.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutinfohari.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
        	// Only "20" and "21" count as success. Every other value, including an empty string,
        	// is shown as failure. A missing status throws.
        	if(trx.get("status").equals("20") || trx.get("status").equals("21")) {
	        	infohari.setText(R.string.sukses);
        		listop.setBackgroundResource((isOddPosition(position)) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1); 
        		infohari.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses));
        	} else {
	        	infohari.setText(R.string.gagal);
        		listop.setBackgroundResource(R.drawable.bg_list_failed);
        		infohari.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal));
            }
            infohari.setTypeface(null, Typeface.BOLD);
            infohari.setTextSize(12);
            infohari.setGravity(Gravity.TOP | Gravity.START);
            layoutinfohari = (RelativeLayout.LayoutParams)infohari.getLayoutParams();
            // Removes the centring rules that a reused footer row may have added.
            layoutinfohari.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
            layoutinfohari.addRule(RelativeLayout.CENTER_VERTICAL,0);
        }

        // The layout params are applied once here, after either branch has changed them.
        infohari.setLayoutParams( layoutinfohari );
        
        return vi;
    }
}
