/*
 * Fills rows of the mutation_list layout from string maps with the keys "idmutasi", "jumlah",
 * "keterangan", "tanggal", "saldo", "jenis" and "piutang". getView copies the five text fields
 * first and then picks one of two styles. A "showmore" row centres the "jumlah" text and clears
 * the flag. Any other row sets its background and the colour of "keterangan" from "jenis", and
 * adds a flag label when both "jenis" and "piutang" are "1". Recycled rows are restyled on both
 * paths.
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

public class MutationAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Raw list of HashMap<String, String> rows, read by position and held by reference.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;

    public MutationAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Lowest-bit test (7 gives true, 8 gives false) that alternates the two received-style
     * backgrounds.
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

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.mutation_list, null);

        TextView iddata = (TextView)vi.findViewById(R.id.idmutasi);
        TextView jumlah = (TextView)vi.findViewById(R.id.jumlah);
        TextView keterangan = (TextView)vi.findViewById(R.id.keterangan);
        TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
        TextView saldo = (TextView)vi.findViewById(R.id.saldo);
        TextView flag = (TextView)vi.findViewById(R.id.flag);
        View menuItem = vi.findViewById(R.id.menuItem);

        HashMap<String, String> Mutasi = (HashMap<String, String>) items.get(position);

        iddata.setText(Mutasi.get("idmutasi"));
        jumlah.setText(Mutasi.get("jumlah"));
        keterangan.setText(Mutasi.get("keterangan"));
        tanggal.setText(Mutasi.get("tanggal"));
        saldo.setText(Mutasi.get("saldo"));

        // Both values are read before the branch, but they are only dereferenced in the
        // non-showmore branch, where a null "jenis" throws; "piutang" is dereferenced only when
        // "jenis" is "1".
        String jenis = Mutasi.get("jenis");
        String piutang = Mutasi.get("piutang");

        // The starting 0 is never used, because each non-showmore case assigns a colour resource
        // before it is applied.
        int refColor = 0;

        menuItem.setPadding(menuItem.getPaddingLeft(),menuItem.getPaddingTop(), menuItem.getPaddingRight(), menuItem.getPaddingBottom());
        if (Mutasi.get("idmutasi").equals("showmore")) {
            jumlah.setGravity(Gravity.CENTER);
            jumlah.setGravity(Gravity.CENTER);
            jumlah.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            jumlah.setTypeface(null, Typeface.NORMAL);
            menuItem.setBackgroundResource(R.drawable.shape_background_showmore);

            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) jumlah.getLayoutParams();
            statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            statusParams.addRule(RelativeLayout.CENTER_VERTICAL);
            jumlah.setLayoutParams(statusParams);

            // The flag is cleared because a recycled row may still show the label from an earlier
            // row.
            flag.setText("");
        } else {
            jumlah.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
            jumlah.setTypeface(null, Typeface.BOLD);
            jumlah.setGravity(Gravity.TOP | Gravity.START);
            // "G" gives the unread background and colour, and "T" gives the alternating received
            // backgrounds with the received colour. Any other value gives the alternating
            // backgrounds with the status_proses colour.
            if (jenis.equals("G")) {
                menuItem.setBackgroundResource(R.drawable.shape_background_unread);
                refColor = R.color.v2_msg_unread;
            } else if (jenis.equals("T")) {
                menuItem.setBackgroundResource((isOdd(position)) ? R.drawable.shape_background_received : R.drawable.shape_background_received2);
                refColor = R.color.v2_msg_received;
            } else {
                menuItem.setBackgroundResource((isOdd(position)) ? R.drawable.shape_background_received : R.drawable.shape_background_received2);
                refColor = R.color.status_proses;
            }
            // With "jenis" "1" and "piutang" "1", the row gets the status_proses colour from the
            // else case above and a flag reading the descPiutang string in parentheses; "1" with
            // any other "piutang" gets no flag.
            if (jenis.equals("1") && piutang.equals("1")) {
                flag.setText("(" + activity.getString(R.string.descPiutang) + ")");
            } else {
                flag.setText("");
            }
            // Only "keterangan" takes the colour chosen from "jenis"; "jumlah" stays in
            // colorPrimaryText for every non-showmore row.
            keterangan.setTextColor(ContextCompat.getColor(activity, refColor));

            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) jumlah.getLayoutParams();
            statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            statusParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            jumlah.setLayoutParams(statusParams);
        }
       return vi;
    }
}
