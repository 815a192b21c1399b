/*
 * Turns a list of transfer maps into history rows from the transfer_history_list layout. It fills
 * the target number, contact, remark, time, balance and transaction id. A row whose "idtrx" is
 * "showmore" becomes a centred footer label. Other rows are styled by status: "0" to "3" are
 * pending, "20" is success with an optional receivable marker, and anything else is failed. The
 * piutang text is set on every path, so a reused row never keeps the previous row's marker.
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
import java.util.Objects;

public class TransferHistoryAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;

    public TransferHistoryAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parity test on the lowest bit. For example, 1 gives true and bg_list_row2, and 2 gives false
     * and bg_list_row1.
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
        // Returns the position, not the transfer map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A new view is inflated only when there is no reused view. A reused view keeps its old
        // gravity, colours and layout rules, so both branches reset them.
        if (convertView == null) vi = inflater.inflate(R.layout.transfer_history_list, null);

        TextView notujuan = (TextView) vi.findViewById(R.id.notujuan);
        TextView notujuancp = (TextView) vi.findViewById(R.id.notujuancp);
        TextView keterangan = (TextView) vi.findViewById(R.id.keterangan);
        TextView saldo = (TextView) vi.findViewById(R.id.saldo);
        TextView piutang = (TextView) vi.findViewById(R.id.piutang);
        TextView waktu = (TextView) vi.findViewById(R.id.waktu);
        TextView idtrx = (TextView) vi.findViewById(R.id.idtrx);
        View listtrx = vi.findViewById(R.id.listbackground);
        listtrx.setPadding(listtrx.getPaddingLeft(),listtrx.getPaddingTop(),listtrx.getPaddingRight(),listtrx.getPaddingBottom());
        
        // Unchecked cast. "idtrx" must be present for every row, and "status" for every row except
        // the footer.
        HashMap<String, String> trx = (HashMap<String, String>) items.get(position);

        // Read once here but used only in the non-footer branch, where a null value would throw.
        String status = trx.get("status");

        notujuan.setText(trx.get("notujuan"));
        notujuancp.setText(trx.get("notujuancp"));
        keterangan.setText(trx.get("keterangan"));
        waktu.setText(trx.get("waktu"));
        saldo.setText(trx.get("saldo"));
        idtrx.setText(trx.get("idtrx"));
        
        // The "showmore" row is drawn as a centered footer entry
        if(trx.get("idtrx").equals("showmore")) {
            notujuan.setGravity(Gravity.CENTER);
            notujuan.setGravity(Gravity.CENTER);
            notujuan.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            notujuan.setTypeface(null, Typeface.NORMAL);

            listtrx.setBackgroundResource(R.drawable.bg_list_showmore);
            RelativeLayout.LayoutParams layoutkode = (RelativeLayout.LayoutParams)notujuan.getLayoutParams();
            // These centring rules stay on a reused view until the normal branch clears them with
            // 0.
            layoutkode.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutkode.addRule(RelativeLayout.CENTER_VERTICAL);
			notujuan.setLayoutParams( layoutkode );
			piutang.setText("");
        } else {
        	// Statuses "0" to "3" are shown as pending in the process colour.
        	if(status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3")) {
        		listtrx.setBackgroundResource(R.drawable.bg_list_pending);
				piutang.setText("");
        		keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_proses));
        	} else if(status.equals("20")) {
        		listtrx.setBackgroundResource((isOddPosition(position)) ? R.drawable.bg_list_row2 : R.drawable.bg_list_row1); 
				// Objects.equals also handles a missing "piutang" key, which leaves the marker
				// blank. The value "1" shows the piutang string in parentheses.
				if(Objects.equals(trx.get("piutang"), "1")) {
					piutang.setText("(" + activity.getString(R.string.piutang) + ")");
				} else {
					piutang.setText("");
				}
        		keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_sukses));
        	} else {
        		listtrx.setBackgroundResource(R.drawable.bg_list_failed);
				piutang.setText("");
        		keterangan.setTextColor(ContextCompat.getColor(activity, R.color.status_gagal));
            }
            notujuan.setTextColor(ContextCompat.getColor(activity, R.color.list_text));
            notujuan.setTypeface(null, Typeface.BOLD);
            // Replaces the centred gravity a footer row may have set with top-start alignment.
            notujuan.setGravity(Gravity.TOP | Gravity.START);
            RelativeLayout.LayoutParams layoutkode = (RelativeLayout.LayoutParams)notujuan.getLayoutParams();
            // addRule with 0 removes the centring rules that a reused footer view added.
            layoutkode.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
            layoutkode.addRule(RelativeLayout.CENTER_VERTICAL,0);
            notujuan.setLayoutParams( layoutkode );
        }
        
        return vi;
    }
}
