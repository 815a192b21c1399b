/*
 * Tests two things HapusAkunActivity does besides deleting: showing alerts broadcast to the app,
 * and asking for the app-lock PIN. Alerts go through alert(), which broadcasts "<package>.updsts"
 * with act "alert" plus name/value extras. It then idles the main looper, so any dialog is up
 * before the checks. Lock tests set "gunakanapplock" and "setpassword" and work the PIN dialog,
 * which is recognised by its editTextDialogUserInput field. Every launch waits for the delete
 * button, so the screen has finished loading from the local server first.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.standin.OtoReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Alerts broadcast to the open screen, and the app lock, on HapusAkunActivity. */
@RunWith(RobolectricTestRunner.class)
public class HapusAkunAlertAndLockTest {
    private OtoReportServer server;
    private GlobalVariables app;

    @Before
    public void setUp() throws Exception {
        app = (GlobalVariables) RuntimeEnvironment.getApplication();
        MainActivity.globalVariables = app;
        server = TestSupport.startServer();
        // Server and session agree on M001 and kunci1, so every launch loads successfully.
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "0", "0", "Budi", "", "Hapus akun?");
        TestSupport.storeMember(app, "M001", "kunci1", "1", "150.000", "0", "0", "Budi", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HapusAkunActivity launch() {
        HapusAkunActivity activity = Robolectric.buildActivity(HapusAkunActivity.class,
                new Intent(app, HapusAkunActivity.class)).setup().get();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btnDeleteMenu).getVisibility() == View.VISIBLE);
        return activity;
    }

    private void alert(String... extras) {
        // setPackage limits the broadcast to receivers in this app.
        Intent intent = new Intent(app.getPackageName() + ".updsts").setPackage(app.getPackageName())
                .putExtra("act", "alert");
        // Extras come in name/value pairs; for example ("judul", "Info") puts judul=Info. An odd
        // count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(HapusAkunActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void setLock(boolean on, String pin) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("gunakanapplock", on).putString("setpassword", pin).commit();
    }

    private static AlertDialog pinDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null unless the latest dialog is showing and holds the PIN field, so a different
        // dialog, or none, counts as no prompt.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.editTextDialogUserInput) != null
                ? dialog : null;
    }

    private static void enterPin(AlertDialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(pin);
        // The negative button submits the typed PIN.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void successAlertWithTransactionIdOffersTheReceipt() {
        HapusAkunActivity activity = launch();

        // Here the negative button opens StrukTransaksi with the idtrx as kodedata. The next test
        // shows no such button for idtrx "0" or for a failed transaction.
        alert("judul", "Transaksi", "pesan", "Isi pulsa 10.000 ke 0812 SUKSES", "idtrx", "4512");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Transaksi", shadowOf(dialog).getTitle().toString());
        assertEquals("Isi pulsa 10.000 ke 0812 SUKSES", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent receipt = started(activity);
        assertEquals(StrukTransaksi.class.getName(), receipt.getComponent().getClassName());
        assertEquals("4512", receipt.getStringExtra("kodedata"));
    }

    @Test
    public void imageAlertShowsThePopUpWhoseButtonOpensTheLinkInTheBrowserOrTheWebView() {
        HapusAkunActivity activity = launch();

        // gbc is an image URL on the local server, lbc the link and tb1 the button label. Without
        // trgbc, the button opens the link in the browser.
        alert("judul", "Promo", "pesan", "Diskon pulsa hari ini", "gbc", server.baseUrl + "promo.png",
                "lbc", "https://promo.example/pulsa", "tb1", "Lihat");

        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        assertEquals("Promo", ((TextView) popUp.findViewById(R.id.judulInterlok)).getText().toString());
        assertEquals("Diskon pulsa hari ini", ((TextView) popUp.findViewById(R.id.lbdeskripsi)).getText().toString());
        Button open = popUp.findViewById(R.id.button_interlok);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals("Lihat", open.getText().toString());
        open.performClick();
        Intent browser = started(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://promo.example/pulsa", browser.getDataString());

        // With trgbc "1", the same button opens the link in WebViewActivity instead.
        alert("judul", "Promo", "pesan", "Diskon", "gbc", server.baseUrl + "promo.png",
                "lbc", "https://promo.example/app", "tb1", "Buka", "trgbc", "1");
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.button_interlok)).performClick();
        Intent webView = started(activity);
        assertEquals(WebViewActivity.class.getName(), webView.getComponent().getClassName());
        assertEquals("https://promo.example/app", webView.getStringExtra("target"));
    }

    @Test
    public void otherAlertsShowAPlainDialogWithoutTheReceiptButton() {
        launch();
        String[][] alerts = {
                {"judul", "Info", "pesan", "Server maintenance pukul 23.00"},
                {"judul", "Info", "pesan", "Transaksi sukses", "idtrx", "0"},
                {"judul", "Info", "pesan", "Transaksi gagal", "idtrx", "4513"},
        };
        for (String[] extras : alerts) {
            alert(extras);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Info", shadowOf(dialog).getTitle().toString());
            assertEquals(extras[3], shadowOf(dialog).getMessage().toString());
            // The receipt button is GONE for a missing idtrx, an idtrx of "0" and a failed
            // transaction alike.
            assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            // Dismissing each dialog means the next alert's dialog is checked on its own.
            dialog.dismiss();
        }
    }

    @Test
    public void alertsTurnedOffInThePreferencesShowNothing() {
        // With "pesanalertaktif" false, neither the plain alert nor the image pop-up appears; the
        // latest dialog stays the one from before and is not showing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pesanalertaktif", false).commit();
        launch();
        Dialog before = ShadowDialog.getLatestDialog();

        alert("judul", "Info", "pesan", "Transaksi sukses", "idtrx", "4512");
        alert("judul", "Promo", "pesan", "Diskon", "gbc", server.baseUrl + "promo.png");

        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(before.isShowing());
    }

    @Test
    public void lockedAppAsksForThePinAndAWrongPinExitsWithKeluar() {
        // Lock on with the app not yet active at launch, so the PIN prompt appears.
        setLock(true, "1234");
        HapusAkunActivity activity = launch();

        AlertDialog pin = pinDialog();
        assertNotNull(pin);
        enterPin(pin, "9999");

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // A wrong PIN shows the l_invalidinputtoken error. Its positive button restarts
        // MainActivity with "keluar", marks the app inactive and finishes this screen.
        assertEquals(activity.getString(R.string.l_invalidinputtoken), shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent restart = started(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("keluar", false));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both NEW_TASK and CLEAR_TASK are set, ignoring any other flags.
        assertEquals(flags, restart.getFlags() & flags);
        assertFalse(app.isAppActive());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRightPinClosesTheLock() {
        setLock(true, "1234");
        HapusAkunActivity activity = launch();
        AlertDialog pin = pinDialog();

        enterPin(pin, "1234");

        assertFalse(pin.isShowing());
        // After the right PIN no further dialog appears: the prompt closes, the app is active and
        // nothing is started.
        assertSame(pin, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(app.isAppActive());
        assertFalse(activity.isFinishing());
        assertNull(started(activity));
    }

    @Test
    public void noPinDialogWithoutTheLockOrWhileTheAppIsActive() {
        setLock(false, "1234");
        launch();
        assertNull(pinDialog());

        setLock(true, "1234");
        // Even with the lock on, an already active app shows no PIN prompt.
        app.setAppActive(true);
        launch();
        assertNull(pinDialog());
    }
}
