/*
 * Tests HapusAkunActivity, which loads member info from the server and deletes the account after a
 * password check. Each test starts a local OtoReportServer through TestSupport. The screen loads
 * in the background, so tests poll with TestSupport.waitUntil until the delete button shows or a
 * new titled dialog appears. The cases are: loaded info overwriting the stored session, right and
 * wrong password, an unknown kunci or member forcing logout, the update prompt opening the store,
 * and the offline dialog when nothing listens on the server port.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.OtoReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

/** Deleting the account, and the server's other answers, on HapusAkunActivity. */
@RunWith(RobolectricTestRunner.class)
public class HapusAkunActivityTest {
    private OtoReportServer server;
    private GlobalVariables app;

    @Before
    public void setUp() throws Exception {
        app = (GlobalVariables) RuntimeEnvironment.getApplication();
        // MainActivity.globalVariables is static, so it is pointed at this run's application
        // before every test.
        MainActivity.globalVariables = app;
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HapusAkunActivity launch() {
        return Robolectric.buildActivity(HapusAkunActivity.class,
                new Intent(app, HapusAkunActivity.class)).setup().get();
    }

    private HapusAkunActivity launchLoaded() {
        // The server's copy differs from the stored one in level, saldo, komisi, poin, nama and
        // flashnews. This lets the first test see that loading overwrote the session with server
        // values.
        server.addMember("M001", "kunci1", "rahasia", "2", "275.000", "3.100", "55", "Budi Santoso",
                "Hai [nama]", "Akun <b>M001</b> akan dihapus permanen.");
        TestSupport.storeMember(app, "M001", "kunci1", "1", "150.000", "2.500", "40", "Budi", "Halo [nama]");
        HapusAkunActivity activity = launch();
        // The delete button becoming visible marks a finished, successful load; the kunci failure
        // test shows it staying GONE otherwise.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btnDeleteMenu).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static AlertDialog waitForDialog(AlertDialog before) {
        TestSupport.waitUntil(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // Requiring a dialog other than before stops an older dialog being taken as the
            // answer. The title check waits until the dialog has been filled in.
            return latest != null && latest != before && latest.isShowing()
                    && shadowOf(latest).getTitle().length() > 0;
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog submit(HapusAkunActivity activity, String password) {
        // The current dialog is recorded before submitting, so only a dialog shown in response to
        // this submit is accepted.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) activity.findViewById(R.id.edtPassword2)).setText(password);
        activity.findViewById(R.id.btnProses).performClick();
        return waitForDialog(before);
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static Intent clickAndGetStarted(HapusAkunActivity activity, AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the button's handler run and start its activity before the started queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountInfoUpdatesTheSessionAndTheRightPasswordDeletesTheAccountThenLogsOut() {
        HapusAkunActivity activity = launchLoaded();

        Map<String, String> user = SessionManager.getInstance(app).getUserDetails();
        assertEquals("2", user.get("level"));
        assertEquals("275.000", user.get("saldo"));
        assertEquals("3.100", user.get("komisi"));
        assertEquals("55", user.get("poin"));
        assertEquals("Budi Santoso", user.get("nama"));
        assertEquals("Hai [nama]", user.get("flashnews"));
        TextView desc = activity.findViewById(R.id.lbdeskripsi);
        assertEquals(View.VISIBLE, desc.getVisibility());
        // The server's description "Akun <b>M001</b> akan dihapus permanen." is shown with the
        // tags removed.
        assertEquals("Akun M001 akan dihapus permanen.", desc.getText().toString());
        assertEquals("M001", ((TextView) activity.findViewById(R.id.txtCustomerID)).getText().toString());

        activity.findViewById(R.id.btnDeleteMenu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pnlDeleteForm).getVisibility());
        // "rahasia" is the server's password for M001, so the delete succeeds and the member is
        // gone from the server.
        AlertDialog done = submit(activity, "rahasia");

        assertEquals(activity.getString(R.string.sukses), shadowOf(done).getTitle().toString());
        assertEquals("Akun M001 telah dihapus.", message(done));
        assertNull(server.getMember("M001"));
        Intent logout = clickAndGetStarted(activity, done, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndAnEmptyOneOnlyAToast() {
        HapusAkunActivity activity = launchLoaded();
        activity.findViewById(R.id.btnDeleteMenu).performClick();

        AlertDialog failed = submit(activity, "salah");
        assertEquals("Gagal", shadowOf(failed).getTitle().toString());
        assertEquals("Kata sandi salah. Akun tidak dihapus.", message(failed));
        assertNotNull(server.getMember("M001"));
        // Dismisses the failure dialog. The empty password after it is refused on the device with
        // the s_nullinput toast: no new dialog appears and M001 still exists.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ((EditText) activity.findViewById(R.id.edtPassword2)).setText("");
        activity.findViewById(R.id.btnProses).performClick();
        assertEquals(activity.getString(R.string.s_nullinput), ShadowToast.getTextOfLatestToast());
        assertSame(failed, ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(server.getMember("M001"));
    }

    @Test
    public void wrongKunciShowsTheServersDialogWhoseButtonLogsOut() {
        server.addMember("M001", "kunci1", "rahasia", "1", "0", "0", "0", "Budi", "", "Hapus?");
        // The session holds "kunci-lama" while the server expects "kunci1", so loading is refused
        // with the "Sesi Berakhir" dialog and the delete button stays GONE.
        TestSupport.storeMember(app, "M001", "kunci-lama", "1", "0", "0", "0", "Budi", "");
        HapusAkunActivity activity = launch();

        AlertDialog expired = waitForDialog(null);
        assertEquals("Sesi Berakhir", shadowOf(expired).getTitle().toString());
        assertEquals("Akun tidak dikenali. Silakan login kembali.", message(expired));
        assertEquals(View.GONE, activity.findViewById(R.id.btnDeleteMenu).getVisibility());
        Intent logout = clickAndGetStarted(activity, expired, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));
    }

    @Test
    public void memberUnknownWhenDeletingShowsTheServersDialogWhoseButtonLogsOut() {
        HapusAkunActivity activity = launchLoaded();
        // After a normal load the session member is switched to M404, so the delete request names
        // a member the server does not know, and M001 survives.
        SessionManager.getInstance(app).updateData("user", "idmem='M404'", "1");
        activity.findViewById(R.id.btnDeleteMenu).performClick();

        AlertDialog expired = submit(activity, "rahasia");
        assertEquals("Sesi Berakhir", shadowOf(expired).getTitle().toString());
        assertEquals("Akun tidak dikenali. Silakan login kembali.", message(expired));
        Intent logout = clickAndGetStarted(activity, expired, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));
        assertNotNull(server.getMember("M001"));
    }

    @Test
    public void updatePromptOnLoadingAndOnDeletingOpensTheStore() {
        // Setting a minimum version before launch makes loading answer with the update prompt. Its
        // positive button opens the store page for com.quasarix.otoreport.
        server.setMinimumVersion("10.43.2");
        TestSupport.storeMember(app, "M001", "kunci1", "1", "0", "0", "0", "Budi", "");
        HapusAkunActivity activity = launch();

        AlertDialog prompt = waitForDialog(null);
        assertEquals("Pembaruan Tersedia", shadowOf(prompt).getTitle().toString());
        assertEquals("Perbarui", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Intent store = clickAndGetStarted(activity, prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quasarix.otoreport", store.getDataString());

        // Clearing the minimum and the session lets the second launch load normally. Raising the
        // minimum just before deleting makes the delete answer with the update message and keep
        // the account.
        server.setMinimumVersion(null);
        SessionManager.getInstance(app).deleteUser();
        HapusAkunActivity second = launchLoaded();
        server.setMinimumVersion("11.0.0");
        second.findViewById(R.id.btnDeleteMenu).performClick();
        AlertDialog onDelete = submit(second, "rahasia");
        assertEquals("Versi aplikasi ini tidak didukung lagi. Silakan perbarui aplikasi.", message(onDelete));
        store = clickAndGetStarted(second, onDelete, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.quasarix.otoreport", store.getDataString());
        assertNotNull(server.getMember("M001"));
    }

    @Test
    public void noServerShowsTheOfflineDialogWhoseButtonGoesBackToMain() throws Exception {
        // Binding to port 0 picks a free port, and the socket closes at the end of the try.
        // serverUrl therefore names a port that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            setting.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        TestSupport.storeMember(app, "M001", "kunci1", "1", "150.000", "0", "0", "Budi", "");
        HapusAkunActivity activity = launch();

        AlertDialog offline = waitForDialog(null);
        assertEquals(activity.getString(R.string.s_httpserveroffline), message(offline));
        // The failed load leaves the stored saldo untouched.
        assertEquals("150.000", SessionManager.getInstance(app).getUserDetails().get("saldo"));
        // The app is marked inactive before the click; the button makes it active again and
        // returns to MainActivity without "logout".
        app.setAppActive(false);
        Intent main = clickAndGetStarted(activity, offline, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("logout", false));
        assertTrue(app.isAppActive());
    }
}
