/*
 * Takes each frame CameraX delivers for analysis and passes it, with the activity stored at
 * construction, to the activity's static decodeFrame method.
 */
package app.home;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.quasarix.otoreport.LiveBarcodeScanningActivity;

/**
 * Hands each camera frame over to the barcode scanning activity.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {

    public final LiveBarcodeScanningActivity activity;

    public BarcodeAnalyzer(LiveBarcodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public Size getDefaultTargetResolution() {
        // Defers to the interface's default, so this analyzer picks no target resolution of its
        // own.
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        LiveBarcodeScanningActivity.decodeFrame(activity, imageProxy);
    }
}
