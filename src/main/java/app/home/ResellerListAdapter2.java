/*
 * Turns a list of reseller maps into rows from the reseller_list2 layout. It fills the code, id,
 * name, balance, upline, markup, downline and remark fields, then colours the remark green for
 * status "1" and with the failure colour otherwise. A row whose "iddata" is "showmore" hides the
 * balance and detail blocks and shows only a centred header label. Other rows get alternating
 * stripes and show the blocks again. Android reuses row views, so the normal branch undoes every
 * visibility change the footer branch makes.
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

public class ResellerListAdapter2 extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;

    public ResellerListAdapter2(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Lowest bit set means odd. For example, 5 gives true and bg_list_row2, and 4 gives false and
     * bg_list_row1.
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
        // Returns the position, not the reseller map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A reused view keeps the last row's visibility settings, which is why both branches below
        // set all three blocks and the header.
        if (convertView == null) vi = inflater.inflate(R.layout.reseller_list2, null);

        View listotoreport = vi.findViewById(R.id.listbackground);
        TextView kodereseller = (TextView) vi.findViewById(R.id.kodereseller);
        TextView hkodereseller = (TextView) vi.findViewById(R.id.hkodereseller);
        TextView nama = (TextView) vi.findViewById(R.id.nama);
        TextView saldo = (TextView) vi.findViewById(R.id.saldo);
        TextView idspare = (TextView) vi.findViewById(R.id.idspare);
        TextView keterangan = (TextView) vi.findViewById(R.id.statusinfo);
        TextView upline = (TextView) vi.findViewById(R.id.upline);
        TextView markup = (TextView) vi.findViewById(R.id.markup);
        TextView downline = (TextView) vi.findViewById(R.id.downline);
        TextView iddata = (TextView) vi.findViewById(R.id.iddata);

        listotoreport.setPadding(listotoreport.getPaddingLeft(),listotoreport.getPaddingTop(),listotoreport.getPaddingRight(),listotoreport.getPaddingBottom());
        // Unchecked cast. "status" and "iddata" must be present, because both are dereferenced
        // below.
        HashMap<String, String> reseller = (HashMap<String, String>) items.get(position);

        kodereseller.setText(reseller.get("kodereseller"));
        kodereseller.setText(reseller.get("kodereseller"));
        // hkodereseller gets the same code, but only the footer branch makes it visible.
        hkodereseller.setText(reseller.get("kodereseller"));
        iddata.setText(reseller.get("iddata"));
        nama.setText(reseller.get("nama"));
        saldo.setText(reseller.get("saldo"));
        upline.setText(reseller.get("upline"));
        markup.setText(reseller.get("markup"));
        downline.setText(reseller.get("downline"));
		keterangan.setText(reseller.get("keterangan"));

        // The colour is chosen before the showmore check, so the footer row is coloured too. Only
        // "1" gets the success colour; every other value gets the failure colour.
        if(reseller.get("status").equals("1")) {
			keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses));
		} else {
			keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal));
		}
        
        // The "showmore" row hides the detail blocks and only shows a centered label
        if(reseller.get("iddata").equals("showmore")) {
            RelativeLayout layoutsaldo = (RelativeLayout) vi.findViewById(R.id.layoutsaldo);
            // The balance block and both detail blocks are hidden so the footer shows only its
            // label.
            layoutsaldo.setVisibility(View.GONE);

            RelativeLayout upmarkdown1 = (RelativeLayout) vi.findViewById(R.id.upmarkdown1);
            upmarkdown1.setVisibility(View.GONE);
            RelativeLayout upmarkdown2 = (RelativeLayout) vi.findViewById(R.id.upmarkdown2);
            upmarkdown2.setVisibility(View.GONE);

            hkodereseller.setVisibility(View.VISIBLE);

            hkodereseller.setGravity(Gravity.CENTER);
            hkodereseller.setGravity(Gravity.CENTER);
            // The footer style is set on hkodereseller, the label that is visible in this branch.
            hkodereseller.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            hkodereseller.setTypeface(null, Typeface.NORMAL);
			
			listotoreport.setBackgroundResource(R.drawable.bg_list_showmore);
        } else {
            // Stripe colour follows parity: even positions use row1 and odd positions use row2.
            listotoreport.setBackgroundResource((isOddPosition(position)) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1);
            RelativeLayout layoutsaldo = (RelativeLayout) vi.findViewById(R.id.layoutsaldo);
            layoutsaldo.setVisibility(View.VISIBLE);

            RelativeLayout upmarkdown1 = (RelativeLayout) vi.findViewById(R.id.upmarkdown1);
            upmarkdown1.setVisibility(View.VISIBLE);
            RelativeLayout upmarkdown2 = (RelativeLayout) vi.findViewById(R.id.upmarkdown2);
            upmarkdown2.setVisibility(View.VISIBLE);

            // The header label is hidden again because a reused footer view may have left it
            // visible.
            hkodereseller.setVisibility(View.GONE);

            kodereseller.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            // Restores the normal text colour and bold typeface on the code field.
            kodereseller.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams layoutkodereseller = (RelativeLayout.LayoutParams) kodereseller.getLayoutParams();
            // addRule with 0 removes any centring rules so the code keeps its place from the
            // layout.
            layoutkodereseller.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutkodereseller.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            kodereseller.setLayoutParams(layoutkodereseller);
        }

        return vi;
    }
}
