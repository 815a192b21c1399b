package app.home;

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
        if (convertView == null)
            vi = inflater.inflate(2131493236, null);

        TextView nominal = (TextView)vi.findViewById(2131297180); // nominal

        View backgroundlist = (View) vi.findViewById(2131297228);
        HashMap<String, String> summa;
        summa = (HashMap<String, String>)items.get(position);


        nominal.setText((CharSequence) summa.get("nominal"));
        TextView itemId = (TextView)vi.findViewById(2131296815); // id item
        itemId.setText((CharSequence) summa.get("itemId"));

        int loadbgres;

        if (selectedPosition == position) {
            nominal.setTextColor(ContextCompat.getColor(activity, 2131100285)); //item color
            loadbgres = 2131230838;
        } else {
            nominal.setTextColor(ContextCompat.getColor(activity, 2131100298));
            loadbgres = 2131230840;
        }

        backgroundlist.setBackgroundResource(loadbgres);


        return vi;
    }
}
