/*
 * Shows a searchable product list in the product_list layout, each product a String map. items
 * holds the full list and filteredItems the visible subset. ItemFilter rebuilds that subset from
 * kodeproduk and keterangan and then triggers a redraw. getView binds the text fields and picks
 * one of three badge states from promo and baru. It shows poin only when it carries a value and
 * marks each row open or closed, closed rows getting their own background instead of odd or even
 * shading.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList items;
    private ArrayList filteredItems;
    private ItemFilter filter;

    public ProductAdapter(Activity a, ArrayList iitems) {
        activity = a;
        items = iitems;
        // Until a search runs, the visible list is the caller's own list, so every product shows.
        filteredItems = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the one ItemFilter here, and getFilter returns that same instance afterwards.
        getFilter();
    }

    @Override
    public HashMap getItem(int position) {
        // Positions index the filtered subset, not the full list.
        return (HashMap) filteredItems.get(position);
    }

    boolean isAlternate(int index) {
        return (index & 1) != 0;
    }

    @Override
    public int getCount() {
        // The count follows the current search, so a search with no matches shows an empty list.
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.product_list, null);

        TextView itemId = (TextView) vi.findViewById(R.id.itemId);
        TextView enduser = (TextView) vi.findViewById(R.id.enduser);
        TextView qty = (TextView) vi.findViewById(R.id.qty);
        TextView cekbayar = (TextView) vi.findViewById(R.id.cekbayar);
        TextView kodeproduk = (TextView) vi.findViewById(R.id.kodeproduk);
        TextView operator = (TextView) vi.findViewById(R.id.operator);
        TextView keterangan = (TextView) vi.findViewById(R.id.keterangan);
        TextView poin = (TextView) vi.findViewById(R.id.poin);
        View mright = vi.findViewById(R.id.mright);
        TextView hargamarkup = (TextView) vi.findViewById(R.id.hargamarkup);
        TextView harga = (TextView) vi.findViewById(R.id.harga);
        TextView status = (TextView) vi.findViewById(R.id.status);
        ImageView promo = (ImageView) vi.findViewById(R.id.promo);


        HashMap<String, String> order = getItem(position);
        itemId.setText(order.get("itemId"));
        enduser.setText(order.get("enduser"));
        qty.setText(order.get("qty"));
        cekbayar.setText(order.get("cekbayar"));
        kodeproduk.setText(order.get("kodeproduk"));
        operator.setText(order.get("operator"));
        keterangan.setText(order.get("keterangan"));
        harga.setText(order.get("harga"));

        // A promo of "1" wins over baru, so a map with both flags shows the promo badge and the
        // struck-out hargamarkup. Every map needs a promo entry, and a baru entry whenever promo
        // is not "1".
        if (order.get("promo").equals("1")) {
            hargamarkup.setText(order.get("hargamarkup"));
            // The strike-through bit is OR-ed into the existing paint flags. The other branches
            // hide hargamarkup instead of clearing the bit, so a recycled row shows no struck
            // price.
            hargamarkup.setPaintFlags(hargamarkup.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hargamarkup.setVisibility(View.VISIBLE);

            promo.setImageResource(R.mipmap.ic_promo);
            promo.setVisibility(View.VISIBLE);


        }  else {
            if(order.get("baru").equals("1")){
                promo.setImageResource(R.mipmap.ic_baru);
                hargamarkup.setVisibility(View.GONE);
                promo.setVisibility(View.VISIBLE);
            }else {
                hargamarkup.setVisibility(View.GONE);
                promo.setVisibility(View.GONE);
            }
        }

        // A missing poin or a "-" hides the points text. Any other value is shown, including an
        // empty string.
        if (order.get("poin") != null && !order.get("poin").equals("-")) {
            poin.setText(order.get("poin"));
            poin.setVisibility(View.VISIBLE);
        } else {
            poin.setVisibility(View.GONE);
        }

        // Any status other than exactly Open counts as closed and gets bg_list_closed in place of
        // odd or even shading. Every map needs a status entry.
        if (order.get("status").equals("Open")) {
            status.setText(activity.getString(R.string.status_open));
            status.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses));
            // Even open rows get bg_list_row1 and odd open rows get bg_list_row2.
            int rowBackground = isAlternate(position) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1;
            mright.setBackgroundResource(rowBackground);
        } else {
            status.setText(activity.getString(R.string.status_close));
            status.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal));
            int rowBackground = R.drawable.bg_list_closed;
            mright.setBackgroundResource(rowBackground);
        }
        return vi;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty search returns the full list.
            if (null != constraint && constraint.length() > 0) {
                ArrayList<HashMap> tempList = new ArrayList<HashMap>();

                for (HashMap item : (ArrayList<HashMap>) items) {
                    // The match is a case-insensitive substring test on kodeproduk or keterangan.
                    // Both keys must be present in every map.
                    if (item.get("kodeproduk").toString().toLowerCase().contains(constraint.toString().toLowerCase()) || item.get("keterangan").toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(item);
                    }
                }
                results.count = tempList.size();
                results.values = tempList;
            }else{
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // This runs on the UI thread, so the new subset is in place before
            // notifyDataSetChanged makes the list read it.
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }

    }
}
