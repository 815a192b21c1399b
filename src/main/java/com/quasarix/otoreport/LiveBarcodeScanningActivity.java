/*
 * Scans with the back camera through CameraX and decodes frames with ZXing, then finishes with
 * RESULT_OK and the text in the "SCAN_RESULT" extra. onCreate asks for the camera provider, and
 * once it is ready on the main thread, bindAnalysis binds an ImageAnalysis. That analysis has a
 * BarcodeAnalyzer, built with this activity, that runs on the single-thread cameraExecutor.
 * decodeFrame takes one frame, reads only its luminance plane and posts any decoded text back to
 * the main thread through deliverResult. The executor lives as long as the activity and is shut
 * down in onDestroy.
 */
package com.quasarix.otoreport;

import app.home.BarcodeAnalyzer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a barcode with the back camera and returns its text as "SCAN_RESULT".
 */
public class LiveBarcodeScanningActivity extends AppCompatActivity {

    private static final String TAG = "LiveBarcodeScanning";

    /**
     * One worker thread for frame analysis, so frames are handled one at a time and off the main
     * thread.
     */
    private ExecutorService cameraExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraExecutor = Executors.newSingleThreadExecutor();

        try {
            final ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
            // The provider future completes asynchronously, and the listener runs bindAnalysis on
            // the main thread, where CameraX binding has to happen.
            providerFuture.addListener(() -> bindAnalysis(providerFuture), ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            Log.e(TAG, "Camera is not available", e);
        }
    }

    private void bindAnalysis(ListenableFuture<ProcessCameraProvider> providerFuture) {
        // The provider can become ready after the user has left, and binding then would start the
        // camera for a screen that is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            ProcessCameraProvider cameraProvider = providerFuture.get();
            // KEEP_ONLY_LATEST drops frames that arrive while one is still being decoded, so slow
            // TRY_HARDER decoding never builds up a queue.
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            imageAnalysis.setAnalyzer(cameraExecutor, new BarcodeAnalyzer(this));
            // Clears any earlier binding, then ties the camera to this activity's lifecycle so it
            // starts and stops with the screen.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, imageAnalysis);
        } catch (Exception e) {
            Log.e(TAG, "Could not start the camera", e);
        }
    }

    /**
     * Decodes one camera frame; on a code the text is returned to the caller.
     * The frame is always closed.
     */
    public static void decodeFrame(LiveBarcodeScanningActivity activity, ImageProxy image) {
        try {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int width = image.getWidth();
            int height = image.getHeight();

            buffer.rewind();
            int size = buffer.remaining();
            // The buffer can end right after the last row's pixels, without that row's padding.
            // With width 640, rowStride 704 and height 480, it may hold 704*479+640 = 337856
            // bytes. The array is then zero-filled up to 704*480 = 337920, so each row the source
            // reads is a full rowStride long.
            byte[] data = new byte[Math.max(size, rowStride * height)];
            buffer.get(data, 0, size);

            // The data is rowStride bytes wide but cropped to width from the top-left corner, with
            // no horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

            Result result = new MultiFormatReader().decode(bitmap, hints);
            final String text = result.getText();
            // Decoding runs on the caller's thread, so the text is posted to the UI thread to set
            // the result and finish the activity there.
            activity.runOnUiThread(() -> activity.deliverResult(text));
        } catch (NotFoundException e) {
            // no code in this frame
        } catch (Exception e) {
            Log.e(TAG, "Could not decode the frame", e);
        } finally {
            // Closing the frame lets ImageAnalysis deliver the next one; while a frame stays open,
            // analysis stalls.
            image.close();
        }
    }

    private void deliverResult(String text) {
        // Several frames can decode before finish takes effect, and this keeps only the first
        // result.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("SCAN_RESULT", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }
}
