package app.home;

import android.util.Size;

import androidx.camera.core.C_2;
import androidx.camera.core.q_2;

import com.quasarix.otoreport.LiveBarcodeScanningActivity;

import u.w_2;

/**
 * Hands each camera frame over to the barcode scanning activity.
 */
public final class BarcodeAnalyzer implements q_2.a_2 {

    public final LiveBarcodeScanningActivity activity;

    public BarcodeAnalyzer(LiveBarcodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.camera.core.q_2.a_2
    public Size a() {
        return w_2.a(this);
    }

    @Override // androidx.camera.core.q_2.a_2
    public final void b(C_2 imageProxy) {
        LiveBarcodeScanningActivity.l(activity, imageProxy);
    }
}
