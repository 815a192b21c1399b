/*
 * Runs under the test runner only to open the main screen for a seeded member on a local
 * OtoReportServer, print its visible texts and save a PNG of it, with nothing asserted. The screen
 * size is fixed by the Config qualifiers, and NATIVE graphics mode makes drawing produce real
 * pixels.
 */
package com.quasarix.otoreport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.standin.OtoReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of `mvn test`): opens MainActivity under Robolectric for a member
 * stored in the session, against the server stand-in on 127.0.0.1; prints the texts on the screen and saves
 * a screenshot to target/otoreport-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        OtoReportServer server = TestSupport.startServer();
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "2.500", "40", "Budi Santoso",
                "Selamat datang [nama], saldo Anda Rp [saldo]", "");
        // Two banners, one linking to a page and one to product code 410801, so the banner slider
        // has items to draw.
        server.addBanner("https://portal.example/images/banner/promo1.png", "1", "https://portal.example/promo");
        server.addBanner("https://portal.example/images/banner/promo2.png", "1", "410801");
        TestSupport.storeMember(RuntimeEnvironment.getApplication(), "M001", "kunci1", "1", "150.000", "2.500", "40",
                "Budi Santoso", "Selamat datang [nama], saldo Anda Rp [saldo]");
        System.out.println("OtoReport server stand-in: " + server.baseUrl);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView slider = activity.findViewById(R.id.sliderbanner);
        // Waits for the banner list from the server, so it is on screen before the texts and
        // screenshot are taken.
        TestSupport.waitUntil(() -> slider.getAdapter() != null);

        View screen = activity.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        printTexts(screen);

        // The bitmap matches the decor view's laid-out size and is drawn into directly, without
        // showing a window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/otoreport-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the stream is closed
            // by the try block.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden or GONE view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; each non-empty one is printed indented on its own line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recurses depth-first in child order, so texts print in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
