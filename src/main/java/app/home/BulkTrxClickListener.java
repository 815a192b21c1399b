package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.otoreport.TrxBulkActivity;

import java.util.HashMap;

public final class BulkTrxClickListener implements View.OnClickListener {
    public final TrxBulkActivity activity;
    public final EditText amountInput;
    public final EditText codeInput;
    public final EditText noteInput;
    public final TextView labelView;
    public final TextView totalView;
    public final TextView statusView;
    public final HashMap data;
    public final TextView hintView;

    public BulkTrxClickListener(TrxBulkActivity activity, EditText amountInput, EditText codeInput, EditText noteInput, TextView labelView, TextView totalView, TextView statusView, HashMap data, TextView hintView) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.codeInput = codeInput;
        this.noteInput = noteInput;
        this.labelView = labelView;
        this.totalView = totalView;
        this.statusView = statusView;
        this.data = data;
        this.hintView = hintView;
    }

    @Override
    public final void onClick(View view) {
        TrxBulkActivity.calculateOrderStatic(activity, amountInput, codeInput, noteInput, labelView, totalView, statusView, data, hintView, view);
    }
}
