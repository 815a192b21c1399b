/*
 * Binds a list of string maps to single-selection rows that show each map's "nominal" and "itemId"
 * values. The row whose index equals selectedPosition gets the selected text color and background,
 * and every other row gets the normal pair. setSelectedPosition only stores the index, so the
 * highlight moves only after the list rebinds its rows.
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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class NominalListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;

    /**
     * Index of the highlighted row. It starts at 100, so no row is highlighted before the setter
     * is called unless the list has at least 101 rows.
     */
    private int selectedPosition = 100;

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public NominalListAdapter(Activity a, ArrayList b) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is. The color and background are set on every bind, so a
        // row that was selected before does not keep the highlight.
        if (convertView == null)
            vi = inflater.inflate(R.layout.nominal_list, null);

        TextView nominal = (TextView)vi.findViewById(R.id.nominal); // nominal

        View backgroundlist = vi.findViewById(R.id.listbackground);
        HashMap<String, String> summa;
        summa = (HashMap<String, String>)items.get(position);


        nominal.setText(summa.get("nominal"));
        TextView itemId = (TextView)vi.findViewById(R.id.iditem); // id item
        itemId.setText(summa.get("itemId"));

        int loadbgres;

        // Example: after setSelectedPosition(2), row 2 gets nominal_selected with
        // bg_nominal_selected, and rows 0, 1 and 3 get nominal_normal with bg_nominal_normal.
        if (selectedPosition == position) {
            nominal.setTextColor(ContextCompat.getColor(activity, R.color.nominal_selected)); //item color
            loadbgres = R.drawable.bg_nominal_selected;
        } else {
            nominal.setTextColor(ContextCompat.getColor(activity, R.color.nominal_normal));
            loadbgres = R.drawable.bg_nominal_normal;
        }

        backgroundlist.setBackgroundResource(loadbgres);


        return vi;
    }
}
