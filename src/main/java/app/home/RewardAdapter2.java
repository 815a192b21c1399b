/*
 * Renders rows with hadiah, keterangan, tgl_tukar, poin and kodedata from String maps into the
 * reward_history_list layout. A row whose kodedata is showmore gets a centred namahadiah in
 * list_showmore colours. Every other row is styled by its selesai value: "0" gets a pending
 * background, while "1" and any other value get alternating shading with a success or failure
 * colour on keterangan. Each branch resets the gravity, typeface and centring rules on namahadiah,
 * because the list recycles row views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardAdapter2 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList items;

    public RewardAdapter2(Activity a, ArrayList iitems) {
        activity = a;
        items = iitems;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    boolean isAlternate(int index) {
        return (index & 1) != 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the row map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.reward_history_list, null);

        TextView namahadiah=(TextView)vi.findViewById(R.id.namahadiah);
        TextView keterangan=(TextView)vi.findViewById(R.id.keterangan);
        TextView tgl_tukar=(TextView)vi.findViewById(R.id.tgl_tukar);
        TextView kodedata=(TextView)vi.findViewById(R.id.kodedata);
        TextView poin=(TextView)vi.findViewById(R.id.poin_tukar);
        View mright=vi.findViewById(R.id.mright);
        int rowBackground;
        HashMap<String,String> order;

        // The cast throws ClassCastException if an element of the list is not a HashMap.
        order=(HashMap<String,String>)items.get(position);

        // selesai is read before the branch but used only for non-showmore rows, where it must be
        // present because equals is called on it.
        String selesai = order.get("selesai");

        int paddingTop=mright.getPaddingTop();
        int paddingBottom=mright.getPaddingBottom();
        int paddingLeft=mright.getPaddingLeft();
        int paddingRight=mright.getPaddingRight();
        mright.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        namahadiah.setText(order.get("hadiah"));
        tgl_tukar.setText(order.get("tgl_tukar"));
        poin.setText(order.get("poin"));
        kodedata.setText(order.get("kodedata"));
        keterangan.setText(order.get("keterangan"));

        // Every map needs a kodedata entry because equals is called on it.
        if(order.get("kodedata").equals("showmore")){
            namahadiah.setGravity(Gravity.CENTER);
            namahadiah.setGravity(Gravity.CENTER);
            namahadiah.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            namahadiah.setTypeface(null, Typeface.NORMAL);
            mright.setBackgroundResource(R.drawable.bg_list_showmore);
            RelativeLayout.LayoutParams namaHadiahParams = (RelativeLayout.LayoutParams) namahadiah.getLayoutParams();
            // addRule without an anchor turns the centring on. The other branch passes 0 to turn
            // it off for a recycled view.
            namaHadiahParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            namaHadiahParams.addRule(RelativeLayout.CENTER_VERTICAL);
            namahadiah.setLayoutParams(namaHadiahParams);
        }else{
            int colorkey;
            // A selesai of "0" replaces the shading with bg_list_pending and colours keterangan
            // with status_proses.
            if(selesai.equals("0")){
                mright.setBackgroundResource(R.drawable.bg_list_pending);
                colorkey = R.color.status_proses;
            }else {
                // alternate rows are left without a background
                if(selesai.equals("1")){
                    // setBackgroundResource(0) removes the background, so row 3 shows what lies
                    // behind it, while row 2 gets bg_list_row1.
                    rowBackground = isAlternate(position) ? 0 : R.drawable.bg_list_row1;
                    colorkey = R.color.status_sukses;
                }else {
                    // Any selesai other than "0" or "1", such as "2" or an empty string, gets the
                    // status_gagal colour with the same shading.
                    rowBackground = isAlternate(position) ? 0 : R.drawable.bg_list_row1;
                    colorkey = R.color.status_gagal;
                }
                mright.setBackgroundResource(rowBackground);
            }
            // colorkey is assigned in each of the three cases above, so keterangan gets a fresh
            // colour on every non-showmore row.
            keterangan.setTextColor(ContextCompat.getColor(activity, colorkey));

            namahadiah.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            namahadiah.setTypeface(null, Typeface.BOLD);
            namahadiah.setGravity(Gravity.TOP | Gravity.START);
            RelativeLayout.LayoutParams namaHadiahParams = (RelativeLayout.LayoutParams) namahadiah.getLayoutParams();
            // Passing 0 clears the centring that a showmore row may have left on this recycled
            // view.
            namaHadiahParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            namaHadiahParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            namahadiah.setLayoutParams(namaHadiahParams);
        }


        return vi;
    }
}
