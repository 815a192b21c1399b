/*
 * Turns a list of string maps into chat-style rows from the message_list layout. getView chooses
 * one of three looks for each row. A row whose "iddata" is "showmore" becomes a centred footer
 * label. An "outbox" message becomes a left-aligned bubble without its content block. Any other
 * message becomes a right-aligned bubble, and its content block is shown only when its status is
 * "9". Android reuses row views, so each branch sets visibility, background and alignment rules
 * again to undo what another branch may have left on a reused view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Each element must be a HashMap<String, String>, because getView casts it. The keys read are
     * iddata, tgl, pesan, kode, jenis and status.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;

    public MessageListAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the map at that position. Code that needs the
        // row data must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A new view is inflated only when the list gives no reused view. A reused view keeps the
        // previous row's visibility and layout rules, which is why every branch below sets them
        // explicitly.
        if (convertView == null) vi = inflater.inflate(R.layout.message_list, null);
        
        TextView id = (TextView) vi.findViewById(R.id.idpesan);
        TextView tgl = (TextView) vi.findViewById(R.id.tgl);
        TextView pesan = (TextView) vi.findViewById(R.id.pesan);
        TextView kode = (TextView) vi.findViewById(R.id.kode);

        LinearLayout layoutmsg = (LinearLayout) vi.findViewById(R.id.msgbox);
        LinearLayout kotakmsg = (LinearLayout) vi.findViewById(R.id.kotakmsg);
        View msgsrc = vi.findViewById(R.id.listbackground);
        msgsrc.setPadding(msgsrc.getPaddingLeft(),msgsrc.getPaddingTop(),msgsrc.getPaddingRight(),msgsrc.getPaddingBottom());
        
        // Unchecked cast: an element that is not a map fails here with ClassCastException. A
        // missing "iddata" key causes a NullPointerException at the showmore check.
        HashMap<String, String> trx = (HashMap<String, String>) items.get(position);

        id.setText(trx.get("iddata"));
        tgl.setText(trx.get("tgl"));
        pesan.setText(trx.get("pesan"));
        
        // The "showmore" row is drawn as a centered footer entry
        if(trx.get("iddata").equals("showmore")) {
            kode.setGravity(Gravity.CENTER);
            kode.setText(trx.get("kode"));
            kode.setGravity(Gravity.CENTER);
            kode.setTextColor(ContextCompat.getColor(activity, R.color.list_showmore));
            kode.setTypeface(null, Typeface.NORMAL);

            msgsrc.setBackgroundResource(R.drawable.bg_list_showmore);
            // Adds centring rules to the code label. The message branch never removes them, but it
            // hides the label, so they have no visible effect there.
            RelativeLayout.LayoutParams layoutkode = (RelativeLayout.LayoutParams)kode.getLayoutParams();
            layoutkode.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutkode.addRule(RelativeLayout.CENTER_VERTICAL);
            kode.setLayoutParams( layoutkode );

            kode.setVisibility(View.VISIBLE);
            // Hides the message box so that only the centred code label shows in the footer row.
            kotakmsg.setVisibility(View.GONE);
        } else {
            kode.setVisibility(View.GONE);
            kotakmsg.setVisibility(View.VISIBLE);
            // The gravity for the date and message text below. Both branches assign it, LEFT for
            // outbox and RIGHT otherwise.
            int posisi = 0;
            // Message rows must have a non-null "jenis" value, otherwise this throws.
            if(trx.get("jenis").equals("outbox")) {
                LinearLayout contentmsg = (LinearLayout) vi.findViewById(R.id.contentmsg);
                contentmsg.setVisibility(View.GONE);
                layoutmsg.setBackgroundResource(R.drawable.bg_msg_out);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutmsg.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
                layoutmsg.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutmsgsrc = (RelativeLayout.LayoutParams)kotakmsg.getLayoutParams();
                // addRule with 0 clears the right-alignment that a reused incoming row may carry
                // before the left rule is added. Without it, both parent-alignment rules could
                // apply at once.
                layoutmsgsrc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                layoutmsgsrc.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                kotakmsg.setLayoutParams( layoutmsgsrc );

                posisi = Gravity.LEFT;
            } else {
                // Status "9" uses the read background and shows contentmsg. Any other status uses
                // bg_msg_in and hides it. A missing status throws.
                if(trx.get("status").equals("9")) {
                    layoutmsg.setBackgroundResource(R.drawable.bg_msg_in_read);
                    LinearLayout contentmsg = (LinearLayout) vi.findViewById(R.id.contentmsg);
                    contentmsg.setVisibility(View.VISIBLE);
                } else {
                    layoutmsg.setBackgroundResource(R.drawable.bg_msg_in);
                    LinearLayout contentmsg = (LinearLayout) vi.findViewById(R.id.contentmsg);
                    contentmsg.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutmsg.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                layoutmsg.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutmsgsrc = (RelativeLayout.LayoutParams)kotakmsg.getLayoutParams();
                layoutmsgsrc.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
                layoutmsgsrc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                kotakmsg.setLayoutParams( layoutmsgsrc );

                posisi = Gravity.RIGHT;
            }

            // The date and the message text follow the bubble to the same side.
            LinearLayout.LayoutParams layouttgl = (LinearLayout.LayoutParams)tgl.getLayoutParams();
            layouttgl.gravity = posisi;
            tgl.setLayoutParams(layouttgl);

            LinearLayout.LayoutParams layoutpesan = (LinearLayout.LayoutParams)pesan.getLayoutParams();
            layoutpesan.gravity = posisi;
            pesan.setLayoutParams(layoutpesan);

            // Resource 0 removes the showmore background that a reused footer view may still
            // carry.
            msgsrc.setBackgroundResource(0);
        }
        
        return vi;
    }
}
