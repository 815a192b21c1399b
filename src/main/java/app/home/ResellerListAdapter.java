/*
 * Binds a list of string maps to reseller rows, copying values under keys such as "kodereseller",
 * "nama", "saldo", "upline", "trxtoday", "trxgagaltoday" and "downline" into the row's text views.
 * An "iddata" of "showmore" turns the row into a single showmore line by hiding the three detail
 * layouts and showing kodeupline. Every other row shows the details over a background that
 * alternates with row parity. The "status" key colors the keterangan text: "1" gives status_sukses
 * and any other value status_gagal.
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

public class ResellerListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Elements are cast to HashMap<String, String> and must hold "status" and "iddata" keys, or
     * the equals calls throw NullPointerException.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;


    public ResellerListAdapter(Activity a, ArrayList b){
        activity = a;
        items = b;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Lowest-bit test: odd positions such as 1 get bg_list_row2, and even positions such as 0 get
     * bg_list_row1.
     */
    boolean isOddRow(int pos) {
        return (pos & 1) != 0;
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
        if (convertView == null) {
            vi = inflater.inflate(R.layout.reseller_list, null);
        }

        View backgroundlist = vi.findViewById(R.id.listbackground);

        int background_padding_left = backgroundlist.getPaddingLeft();
        int background_padding_top = backgroundlist.getPaddingTop();
        int background_padding_right = backgroundlist.getPaddingRight();
        int background_padding_bottom = backgroundlist.getPaddingBottom();

        backgroundlist.setPadding(background_padding_left,
                background_padding_top,
                background_padding_right,
                background_padding_bottom);

        RelativeLayout upline_rl = (RelativeLayout) vi.findViewById(R.id.uplinelayout);
        RelativeLayout trx_rl = (RelativeLayout) vi.findViewById(R.id.trxlayout);
        RelativeLayout more_rl = (RelativeLayout) vi.findViewById(R.id.morelayout);

        TextView kode = (TextView) vi.findViewById(R.id.kodeanggota);

        TextView kodeupline = (TextView) vi.findViewById(R.id.kodeupline);
        TextView iditem = (TextView) vi.findViewById(R.id.iditem);

        TextView namapelanggan = (TextView) vi.findViewById(R.id.namapelanggan);
        TextView saldo = (TextView) vi.findViewById(R.id.saldoreseller);
        TextView upline = (TextView) vi.findViewById(R.id.uplinereseller);
        TextView trxtoday = (TextView) vi.findViewById(R.id.trxtoday);
        TextView trxgagaltoday = (TextView) vi.findViewById(R.id.trxgagaltoday);
        TextView totdownlines =  (TextView) vi.findViewById(R.id.totdownline);

        HashMap<String, String> summa;
        summa = (HashMap<String, String>)items.get(position);

        kode.setText(summa.get("kodereseller"));
        // kodeupline receives the same kodereseller value as kode. It is visible only on showmore
        // rows, where it is the text of the showmore line.
        kodeupline.setText(summa.get("kodereseller"));
        kode.setText(summa.get("kodereseller"));
        iditem.setText(summa.get("iddata"));
        namapelanggan.setText(summa.get("nama"));
        saldo.setText(summa.get("saldo"));
        upline.setText(summa.get("upline"));
        trxtoday.setText(summa.get("trxtoday"));
        trxgagaltoday.setText(summa.get("trxgagaltoday"));
        totdownlines.setText(summa.get("downline"));

        TextView keterangan = (TextView)vi.findViewById(R.id.statusinfo);

        keterangan.setText(summa.get("keterangan"));

        // Compared with the string "1", so a numeric value formatted differently, such as "01",
        // counts as not "1".
        if(summa.get("status").equals("1"))
            keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses)); // Aktif, di caption
        else
            keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal)); // Tidak Aktif, di caption

        // Showmore rows hide all three detail layouts and show only kodeupline, centered and in
        // the showmore color.
        if(summa.get("iddata").equals("showmore")) {

            upline_rl.setVisibility(View.GONE);
            trx_rl.setVisibility(View.GONE);
            more_rl.setVisibility(View.GONE);

            // Shown here and hidden in the other branch, so a recycled row always ends up in the
            // state its own map asks for.
            kodeupline.setVisibility(View.VISIBLE);
            kodeupline.setGravity(Gravity.CENTER);
            kodeupline.setGravity(Gravity.CENTER);
            kodeupline.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            kodeupline.setTypeface(null, Typeface.NORMAL);
            // Background id 0 removes the alternating drawable a recycled detail row may still
            // carry.
            backgroundlist.setBackgroundResource(0);
        } else {
            int loadbgres;
            if(isOddRow(position)) {
                loadbgres = R.drawable.bg_list_row2;
            }
            else {
                loadbgres = R.drawable.bg_list_row1;
            }

            backgroundlist.setBackgroundResource(loadbgres);

            upline_rl.setVisibility(View.VISIBLE);
            trx_rl.setVisibility(View.VISIBLE);
            more_rl.setVisibility(View.VISIBLE);

            kodeupline.setVisibility(View.GONE);

            // Color and bold style are set on each detail bind, so a recycled row always gets the
            // detail styling.
            kode.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            kode.setTypeface(null, Typeface.BOLD);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) kode.getLayoutParams();
            // Value 0 removes any centering rules from kode's params, so it stays where the layout
            // places it.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            kode.setLayoutParams(params);
        }

        return vi;
    }
}
