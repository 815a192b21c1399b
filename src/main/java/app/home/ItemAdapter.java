/*
 * Shows a searchable list of items in the item_list layout, each item a String map with a name, a
 * description, an optional picture and a flag for new entries. items holds the full list and
 * filteredItems the visible subset. getCount, getItem and getView read only filteredItems.
 * ItemFilter builds a subset from items, and publishResults swaps it in and calls
 * notifyDataSetChanged so the list redraws. Glide loads each picture, either from a web address or
 * from a mipmap resource named in the map.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater=null;
    private ArrayList items;
    private ArrayList filteredItems;
    private ItemFilter filter;
    setting settings;
    public ItemAdapter(Activity a, ArrayList iitems) {
        activity=a;
        items=iitems;
        // Until a search runs, the visible list is the caller's own list, so every item shows.
        filteredItems=items;
        inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = new setting(activity.getApplicationContext());
        // Creates the one ItemFilter up front, and getFilter returns that same instance on every
        // later call.
        getFilter();
    }
    
    @Override
    public HashMap getItem(int position) {
        // Positions index the filtered subset, so after a search position 0 is the first match,
        // not the first item overall.
        return (HashMap)filteredItems.get(position);
    }

    boolean isAlternate(int index)
    {
        return (index&1)!=0;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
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
        View vi=convertView;
        if(convertView==null) vi=inflater.inflate(R.layout.item_list, null);

        TextView itemId=(TextView)vi.findViewById(R.id.itemId);
        TextView nama_item=(TextView)vi.findViewById(R.id.nama_item);
        TextView nama=(TextView)vi.findViewById(R.id.nama);
        TextView keterangan=(TextView)vi.findViewById(R.id.keterangan);
        ImageView imageView = (ImageView) vi.findViewById(R.id.imageView);
        ImageView baru = (ImageView) vi.findViewById(R.id.baru);
        View mright=vi.findViewById(R.id.mright);
        HashMap<String,String> order;
        int rowBackground;

        order=getItem(position);
        itemId.setText(order.get("itemId"));
        nama.setText(order.get("nama"));
        keterangan.setText(order.get("keterangan"));
        // Even rows get bg_list_row1 and odd rows get bg_list_row2, since isAlternate(1) is true.
        rowBackground = isAlternate(position) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1;
        mright.setBackgroundResource(rowBackground);

        // The check lets the layout leave out the picture view, because findViewById returns null
        // when no view has that id.
        if(imageView != null){
            float scale = activity.getApplicationContext().getResources().getDisplayMetrics().density;
            if((order.get("gambar") != null) && !(order.get("gambar").equals(""))){
                // The height is 70 density-independent pixels converted to pixels. At a density of
                // 2.0 that is 140.
                imageView.getLayoutParams().height=(int) (70 * scale);

                // the image is either a URL or the name of a bundled mipmap
                if(order.get("gambar").toString().toLowerCase().contains("http")){
                    // Any value containing "http" in any letter case, anywhere in the text, takes
                    // this branch and goes to Glide unchanged.
                    String imageUrl = order.get("gambar");

                    com.bumptech.glide.Glide.with(activity.getApplicationContext())
                            .load(imageUrl)
                            .into(imageView);
                }else{
                    // The name is lowercased before lookup. getIdentifier returns 0 when the
                    // package has no mipmap of that name.
                    int mipmapId = activity.getApplicationContext().getResources().getIdentifier(order.get("gambar").toString().toLowerCase(), "mipmap", activity.getApplicationContext().getPackageName());
                    com.bumptech.glide.Glide.with(activity.getApplicationContext())
                            .load(mipmapId)
                            .fitCenter()
                            .into(imageView);
                }
            }else {
                imageView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                // With no picture, the view shrinks to its content, and clear cancels any pending
                // load and drops an image a recycled row may still show.
                com.bumptech.glide.Glide.with(activity.getApplicationContext()).clear(imageView);
            }
        }

        // Every map needs a baru entry because equals is called on it. Only exactly "1" shows the
        // marker.
        int visible = order.get("baru").equals("1") ? View.VISIBLE : View.GONE;
        baru.setVisibility(visible);

        return vi;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty search returns the full list, which restores every item.
            if (null != constraint && constraint.length() > 0) {
                ArrayList<HashMap> tempList=new ArrayList<HashMap>();

                for (HashMap item : (ArrayList<HashMap>) items) {
                    // The match is a case-insensitive substring test on nama or keterangan, so
                    // "ab" matches a nama of "TAB 10". Both keys must be present in every map.
                    if (item.get("nama").toString().toLowerCase().contains(constraint.toString().toLowerCase()) || item.get("keterangan").toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
            // This runs on the UI thread after filtering, so the subset replaces filteredItems
            // before the redraw reads it.
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }

    }
}
