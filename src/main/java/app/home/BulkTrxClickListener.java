/*
 * Click handler for a bulk-transaction screen. It stores the screen's input fields, text views and
 * a map when it is built, and on each click passes all of them, plus the clicked view, to
 * TrxBulkActivity.calculateOrderStatic. It has no logic of its own, so the same widgets are used
 * on every click.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.otoreport.TrxBulkActivity;

import java.util.HashMap;

public final class BulkTrxClickListener implements View.OnClickListener {
    public final TrxBulkActivity activity;
    public final EditText startInput;
    public final EditText endInput;
    public final EditText quantityInput;
    public final TextView priceText;
    public final TextView priceLabel;
    public final TextView balanceText;
    /**
     * Passed unchanged to calculateOrderStatic; this class never reads or changes it.
     */
    public final HashMap data;
    public final TextView balanceLabel;

    public BulkTrxClickListener(TrxBulkActivity activity, EditText startInput, EditText endInput, EditText quantityInput, TextView priceText, TextView priceLabel, TextView balanceText, HashMap data, TextView balanceLabel) {
        this.activity = activity;
        this.startInput = startInput;
        this.endInput = endInput;
        this.quantityInput = quantityInput;
        this.priceText = priceText;
        this.priceLabel = priceLabel;
        this.balanceText = balanceText;
        this.data = data;
        this.balanceLabel = balanceLabel;
    }

    @Override
    public final void onClick(View view) {
        TrxBulkActivity.calculateOrderStatic(activity, startInput, endInput, quantityInput, priceText, priceLabel, balanceText, data, balanceLabel, view);
    }
}
