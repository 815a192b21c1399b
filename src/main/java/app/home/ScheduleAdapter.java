/*
 * Renders schedule rows into the schedule_list layout, each row a String map with jenisjadwal,
 * pesancp, keterangan, waktujadwal, iddata and status. getView first turns the status code into a
 * label and colour for every row, including showmore rows. Then it chooses between a centred
 * showmore look and alternating shading, based on iddata. Each branch sets gravity, typeface,
 * colour and both centring rules, so a recycled view never keeps the other kind's layout.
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

public class ScheduleAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater=null;
    private ArrayList items;

    public ScheduleAdapter(Activity a, ArrayList iitems) {
        activity=a;
        items=iitems;
        inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    boolean isAlternate(int index)
    {
        return (index&1)!=0;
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
        View vi=convertView;
        // A reused view keeps its previous texts and styling, so every field below is set again.
        if(convertView==null) vi=inflater.inflate(R.layout.schedule_list, null);

        TextView jenisjadwal=(TextView)vi.findViewById(R.id.jenisjadwal);
        TextView pesancp=(TextView)vi.findViewById(R.id.pesancp);
        TextView keterangan=(TextView)vi.findViewById(R.id.keterangan);
        TextView status=(TextView)vi.findViewById(R.id.statusjadwal);
        TextView waktujadwal=(TextView)vi.findViewById(R.id.waktujadwal);
        View mright=vi.findViewById(R.id.mright);
        TextView iddata=(TextView)vi.findViewById(R.id.iddata);
        HashMap<String,String> order;
        int rowBackground;

        // The cast throws ClassCastException if an element of the list is not a HashMap.
        order=(HashMap<String,String>)items.get(position);
        int paddingTop=mright.getPaddingTop();
        int paddingBottom=mright.getPaddingBottom();
        int paddingLeft=mright.getPaddingLeft();
        int paddingRight=mright.getPaddingRight();
        mright.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        jenisjadwal.setText(order.get("jenisjadwal"));
        pesancp.setText(order.get("pesancp"));
        keterangan.setText(order.get("keterangan"));
        waktujadwal.setText(order.get("waktujadwal"));
        iddata.setText(order.get("iddata"));

        int color;

        // Every map needs a status entry because equals is called on it. "1", "8" and "9" map to
        // the jadwal_suspend, jadwal_gagal and jadwal_selesai strings. Any other non-empty code,
        // such as "2", shows jadwal_aktif in status_sukses.
        if(order.get("status").equals("1")){
            status.setText(activity.getString(R.string.jadwal_suspend));
            color = ContextCompat.getColor(activity, R.color.list_text);
        }else if(order.get("status").equals("8")){
            status.setText(activity.getString(R.string.jadwal_gagal));
            color = ContextCompat.getColor(activity, R.color.status_gagal);
        }else if(order.get("status").equals("9")){
            status.setText(activity.getString(R.string.jadwal_selesai));
            color = ContextCompat.getColor(activity, R.color.status_gagal);
        }else if(order.get("status").equals("")){
            // An empty code writes an empty label, so a recycled row does not keep the text of an
            // earlier row.
            status.setText("");
            color = ContextCompat.getColor(activity, R.color.status_gagal);
        }else{
            status.setText(activity.getString(R.string.jadwal_aktif));
            color = ContextCompat.getColor(activity, R.color.status_sukses);
        }
        // The colour chosen in each case above is applied once here.
        status.setTextColor(color);

        // Every map needs an iddata entry because equals is called on it.
        if(order.get("iddata").equals("showmore")){
            jenisjadwal.setGravity(Gravity.CENTER);
            jenisjadwal.setGravity(Gravity.CENTER);
            jenisjadwal.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            jenisjadwal.setTypeface(null, Typeface.NORMAL);
            mright.setBackgroundResource(R.drawable.bg_list_showmore);
            RelativeLayout.LayoutParams jenisjadwalParams = (RelativeLayout.LayoutParams) jenisjadwal.getLayoutParams();
            // addRule without an anchor turns the centring on for the showmore row.
            jenisjadwalParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            jenisjadwalParams.addRule(RelativeLayout.CENTER_VERTICAL);
            jenisjadwal.setLayoutParams(jenisjadwalParams);
        }else{
            // Even rows get bg_list_row1 and odd rows get bg_list_row2.
            rowBackground = isAlternate(position) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1;
            mright.setBackgroundResource(rowBackground);
            jenisjadwal.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            jenisjadwal.setTypeface(null, Typeface.BOLD);
            jenisjadwal.setGravity(Gravity.TOP | Gravity.START);
            RelativeLayout.LayoutParams jenisjadwalParams = (RelativeLayout.LayoutParams) jenisjadwal.getLayoutParams();
            // Passing 0 removes the centring that a showmore row may have left on this recycled
            // view, so jenisjadwal returns to the top-start position.
            jenisjadwalParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            jenisjadwalParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            jenisjadwal.setLayoutParams(jenisjadwalParams);
        }

        return vi;
    }
}
