/*
 * Tests that MenuNavigator turns a menu code into the matching launch on a plain Activity. Covered
 * are product forms with their extras and schedule mode, account screens, browser links, logout
 * and exit, and Settings behind an optional app-lock PIN. Every expected launch is read with
 * next(), which takes the next started intent from the activity's shadow and asserts its target
 * class. Unknown codes must start nothing and show no dialog. The PIN tests set the
 * "gunakanapplock" and "setpassword" default preferences, then drive the resulting AlertDialogs
 * through submitPin and click.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.HistoryMutasiActivity;
import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihKategoriActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.SettingsActivity;
import com.quasarix.otoreport.SubKategoriActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigatorTest {
    private Activity activity;
    private MenuNavigator navigator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigator = new MenuNavigator(activity, new HashMap<>());
    }

    @Test
    public void productMenusOpenTheirFormWithItsExtrasAndScheduleMode() {
        // With the two-argument constructor, the form opened for "410805" gets modejadwal "0",
        // alongside its PLN extras and flowmenu "5".
        navigator.openMenu("410805");
        Intent pln = next(IsiPulsaActivity.class);
        assertEquals("PLN", pln.getStringExtra("jenis"));
        assertEquals("Token PLN", pln.getStringExtra("title"));
        assertEquals("ID Pelanggan:", pln.getStringExtra("descnotujuan"));
        assertEquals("5", pln.getStringExtra("flowmenu"));
        assertEquals("0", pln.getStringExtra("modejadwal"));

        // The third constructor argument is passed on as modejadwal to every product form opened
        // afterwards. This is shown for IsiPulsaActivity, PilihKategoriActivity and
        // SubKategoriActivity.
        MenuNavigator scheduling = new MenuNavigator(activity, new HashMap<>(), "1");
        scheduling.openMenu("410801");
        Intent pulsa = next(IsiPulsaActivity.class);
        assertEquals("PREPAID", pulsa.getStringExtra("jenis"));
        assertEquals("1", pulsa.getStringExtra("modejadwal"));
        scheduling.openMenu("416494");
        Intent paket = next(PilihKategoriActivity.class);
        assertEquals("tsel", paket.getStringExtra("jenis"));
        assertEquals("3", paket.getStringExtra("flowmenu"));
        assertEquals("1", paket.getStringExtra("modejadwal"));
        scheduling.openMenu("419043");
        Intent omni = next(SubKategoriActivity.class);
        assertEquals("OMNI", omni.getStringExtra("grupkategori"));
        assertEquals("1", omni.getStringExtra("modejadwal"));
        scheduling.openMenu("419521");
        assertEquals("CEKV", next(PilihProdukActivity.class).getStringExtra("jenis"));
        // Nothing is left in the queue, so each openMenu call above started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountMenusOpenTheirScreensAndLinksTheBrowser() {
        navigator.openMenu("410813");
        assertEquals("Info Akun", next(CekSaldoActivity.class).getStringExtra("title"));
        navigator.openMenu("410831");
        assertEquals("tambahsaldo", next(HistoryMutasiActivity.class).getStringExtra("jenis"));
        navigator.openMenu("419037");
        assertEquals("Tukar Komisi", next(TukarKomisiActivity.class).getStringExtra("title"));
        navigator.openMenu("sidemenu35807");
        Intent privacy = next(WebViewActivity.class);
        assertEquals("https://portal.example/privacypolicy.php", privacy.getStringExtra("target"));
        assertEquals("1", privacy.getStringExtra("modekhusus"));

        // Link codes start an ACTION_VIEW intent instead of an app screen, so they are checked by
        // action and data rather than through next().
        navigator.openMenu("419035");
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://portal.example/", site.getDataString());
        navigator.openMenu("419033");
        assertEquals("https://t.me/ExampleSupport", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutAndExitReachMainActivityAndUnknownCodesDoNothing() {
        navigator.openMenu("sidemenu35808");
        assertTrue(next(MainActivity.class).getBooleanExtra("logout", false));
        navigator.openMenu("sidemenu35809");
        Intent exit = next(MainActivity.class);
        assertTrue(exit.getBooleanExtra("keluar", false));
        // Masking with the flag checks that CLEAR_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Both a code with no entry and the empty string are ignored: no activity starts and no
        // dialog appears.
        navigator.openMenu("999999");
        navigator.openMenu("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsOpenDirectlyWithoutAnAppLockPin() {
        navigator.openMenu("sidemenu35805");
        next(SettingsActivity.class);
        navigator.openMenu("410821");
        next(SettingsActivity.class);

        // With the lock switched on but an empty saved PIN, Settings still opens directly and no
        // prompt is shown.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", "").commit();
        navigator.openMenu("sidemenu35805");
        next(SettingsActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lockedSettingsOpenOnlyWithTheRightPin() {
        lock();
        // With the PIN set to "1234", the Settings code shows a prompt and starts nothing until
        // the PIN is given.
        navigator.openMenu("410821");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());

        // Opening Settings again shows a new prompt. The wrong PIN "9999" leads to an err_wopw
        // error dialog instead of a launch.
        navigator.openMenu("sidemenu35805");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        submitPin(prompt, "9999");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.err_wopw), shadowOf(error).getMessage().toString());

        // The error's negative button opens a new prompt (assertNotSame), and the right PIN there
        // starts Settings.
        click(error, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(error, retry);
        submitPin(retry, "1234");
        next(SettingsActivity.class);
    }

    @Test
    public void cancellingThePinOrGivingUpAfterAWrongPinExitsTheApp() {
        lock();
        navigator.openMenu("sidemenu35805");
        // The prompt's positive button cancels and sends the user to MainActivity with "keluar".
        // The same button on the wrong-PIN error does the same.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(next(MainActivity.class).getBooleanExtra("keluar", false));

        navigator.openMenu("sidemenu35805");
        submitPin(ShadowAlertDialog.getLatestAlertDialog(), "0000");
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(next(MainActivity.class).getBooleanExtra("keluar", false));
    }

    private void lock() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", "1234").commit();
    }

    /**
     * In these dialogs the negative button confirms the typed PIN, so this presses it after
     * filling the password field.
     */
    private static void submitPin(AlertDialog prompt, String pin) {
        ((EditText) prompt.findViewById(R.id.password)).setText(pin);
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs work the click posted, such as showing the next dialog, before the caller
        // reads the latest dialog or started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // If nothing was started, this returns null and the next line throws, so a missing launch
        // fails the test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
