/*
 * Renders order rows into the order_list layout, each row a String map with iddata, kode, waktu,
 * status and jumlah. A row whose iddata is showmore gets a centred kode in list_showmore colours
 * and its own background. Every other row gets odd or even shading and a status colour. Rows are
 * recycled, so each branch sets gravity, typeface, colour and both centring rules. A view reused
 * for the other kind of row therefore never keeps the wrong look.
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

public class OrderAdapter extends BaseAdapter {
    private final Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList items;

    public OrderAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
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
        // Returns the position number itself, not the row map. Code that needs the data reads its
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A view passed back for reuse keeps its previous state, which is why every branch below
        // resets the styling it changes.
        if (convertView == null)
            vi = inflater.inflate(R.layout.order_list, null);

        View mright = vi.findViewById(R.id.mright);
        int paddingTop = mright.getPaddingTop();
        int paddingBottom = mright.getPaddingBottom();
        int paddingLeft = mright.getPaddingLeft();
        int paddingRight = mright.getPaddingRight();
        mright.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        TextView iddata = vi.findViewById(R.id.itemId);
        TextView kode = vi.findViewById(R.id.kode);
        TextView waktu = vi.findViewById(R.id.waktu);
        TextView tv_status = vi.findViewById(R.id.status);
        TextView jumlah = vi.findViewById(R.id.jumlah);

        // The cast throws ClassCastException if an element of the list is not a HashMap.
        HashMap<String, String> order = (HashMap<String, String>) items.get(position);


        iddata.setText(order.get("iddata"));
        kode.setText(order.get("kode"));
        waktu.setText(order.get("waktu"));
        tv_status.setText(order.get("status"));
        jumlah.setText(order.get("jumlah"));


        // Every map needs an iddata entry because equals is called on it.
        if (order.get("iddata").equals("showmore")) {
            kode.setGravity(Gravity.CENTER);
            kode.setGravity(Gravity.CENTER);
            kode.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            kode.setTypeface(null, Typeface.NORMAL);
            mright.setBackgroundResource(R.drawable.bg_list_showmore);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) kode.getLayoutParams();
            // addRule without an anchor turns each centring rule on. The other branch passes 0 to
            // turn them off again.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            kode.setLayoutParams(layoutParams);
        } else {

            // Only the exact, case-sensitive texts Open and Cancel get a bold colour. For example,
            // "open" falls through to list_text in normal weight. Every non-showmore map needs a
            // status entry.
            if (order.get("status").equals("Open")) {
                tv_status.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses));
                tv_status.setTypeface(null, Typeface.BOLD);
            } else if (order.get("status").equals("Cancel")) {
                tv_status.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal));
                tv_status.setTypeface(null, Typeface.BOLD);
            } else {
                tv_status.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
                tv_status.setTypeface(null, Typeface.NORMAL);
            }

            // Even rows get bg_list_row1 and odd rows get bg_list_row2.
            int rowBackground = isAlternate(position) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1;
            mright.setBackgroundResource(rowBackground);
            kode.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            kode.setTypeface(null, Typeface.BOLD);
            kode.setGravity(Gravity.TOP | Gravity.START);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) kode.getLayoutParams();
            // Passing 0 removes the centring that a showmore row may have left on this recycled
            // view, so kode returns to its top-start place.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            kode.setLayoutParams(layoutParams);
        }
        return vi;
    }
}
