/*
 * Feeds built camera frames to BarcodeAnalyzer running on a LiveBarcodeScanningActivity and checks
 * what it reports. Frame.showing encodes text as a barcode with ZXing and paints its dark modules
 * into a white luminance plane. The analyzer must close every frame it is given. On the first code
 * it decodes, it must finish the activity with RESULT_OK and the text in "SCAN_RESULT". A frame
 * without a code leaves the activity running, and a code decoded later does not replace the first
 * result.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import app.home.BarcodeAnalyzer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanningTest {

    /** A grey camera frame: one luminance plane whose rows are padded past the image width. */
    static final class Frame implements ImageProxy {
        final int width;
        final int height;
        final int rowStride;
        final byte[] luminance;
        boolean closed;

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
            // Each row is padded by 16 bytes, so a row starts rowStride bytes after the previous
            // one and the last 16 bytes of every row hold no image.
            this.rowStride = width + 16;
            this.luminance = new byte[rowStride * height];
            // 0xff is white, so a frame that is not painted holds no code.
            Arrays.fill(luminance, (byte) 0xff);
        }

        static Frame showing(String text, BarcodeFormat format) throws Exception {
            // 320×240 is only the requested size; ZXing may return a larger matrix if the code
            // needs it, so the frame takes the matrix's own dimensions.
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, 320, 240);
            Frame frame = new Frame(matrix.getWidth(), matrix.getHeight());
            for (int y = 0; y < frame.height; y++) {
                for (int x = 0; x < frame.width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixel (x, y) sits at y * rowStride + x. For example, with width 320 and
                        // stride 336, pixel (5, 2) is byte 677.
                        frame.luminance[y * frame.rowStride + x] = 0;
                    }
                }
            }
            return frame;
        }

        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return new Rect(0, 0, width, height); }
        @Override public void setCropRect(Rect rect) { }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        /**
         * No image info or platform Image is given, so the pixel data is reachable only through
         * getPlanes.
         */
        @Override public ImageInfo getImageInfo() { return null; }
        @Override public Image getImage() { return null; }

        @Override
        public PlaneProxy[] getPlanes() {
            ByteBuffer buffer = ByteBuffer.wrap(luminance);
            // Position is moved to the limit, so remaining() is zero until the reader rewinds or
            // indexes the buffer absolutely.
            buffer.position(buffer.limit());
            return new PlaneProxy[] {new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                // One byte per pixel in a single Y plane; there are no chroma planes.
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }

    @Test
    public void aFrameShowingACodeReturnsItsTextAsScanResult() throws Exception {
        LiveBarcodeScanningActivity activity = Robolectric.buildActivity(LiveBarcodeScanningActivity.class).setup().get();
        Frame frame = Frame.showing("081234567890", BarcodeFormat.CODE_128);

        new BarcodeAnalyzer(activity).analyze(frame);

        // The frame must be closed even when its code ends the scan.
        assertTrue(frame.closed);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("081234567890", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void framesWithoutACodeKeepScanningAndAreClosed() throws Exception {
        LiveBarcodeScanningActivity activity = Robolectric.buildActivity(LiveBarcodeScanningActivity.class).setup().get();
        Frame blank = new Frame(320, 240);
        Frame qr = Frame.showing("https://otoreport.example/0812", BarcodeFormat.QR_CODE);

        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(activity);
        analyzer.analyze(blank);

        assertTrue(blank.closed);
        assertFalse(activity.isFinishing());

        analyzer.analyze(qr);
        // A further frame after the QR code is decoded leaves the result as the QR text.
        analyzer.analyze(Frame.showing("999", BarcodeFormat.QR_CODE));

        assertTrue(qr.closed);
        assertEquals("https://otoreport.example/0812", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
