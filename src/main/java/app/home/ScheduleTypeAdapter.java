/*
 * Shows a list of titles as tabs and styles the one at selectedPosition as chosen: selected state,
 * bold type and primary colour. Taps go to the Listener with the row's current position, its title
 * and the tapped view. A tap does not move the selection, so the caller must call
 * setSelectedPosition and then rebind the rows for the highlight to change. The list is raw, and
 * each entry is shown through String.valueOf, so any object prints by its toString.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScheduleTypeAdapter extends RecyclerView.Adapter<ScheduleTypeAdapter.ViewHolder> {

    public interface Listener {
        void onClick(int position, String title, View view);
    }

    /** Position that marks no tab as selected. */
    public static final int NO_SELECTION = 100;

    private ArrayList titles;
    private Listener listener;
    private int selectedPosition = NO_SELECTION;

    public ScheduleTypeAdapter(ArrayList titles, Listener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lbType;

        public ViewHolder(View itemView) {
            super(itemView);
            lbType = itemView.findViewById(R.id.lbtype);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The handler is fixed once per holder and asks the holder for its position at tap time,
        // so a recycled holder reports the row it now shows.
        view.setOnClickListener(v -> onTabClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = String.valueOf(titles.get(position));
        boolean selected = position == selectedPosition;

        holder.lbType.setText(title);
        holder.itemView.setSelected(selected);
        holder.lbType.setSelected(selected);
        // Type and colour are set in both branches because holders are reused; a row that was once
        // selected would otherwise keep its look.
        holder.lbType.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.lbType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.colorPrimary : R.color.colorPrimaryText));
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    private void onTabClick(ViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION means the row is gone or waiting on an update, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION || listener == null) {
            return;
        }
        listener.onClick(position, String.valueOf(titles.get(position)), view);
    }
}
