/*
 * Exercises MainActivity's home screen under Robolectric against a test server that setUp starts
 * fresh for each test with one member, whose session is also stored on the device. Tests drive the
 * activity lifecycle, click or touch views, and advance the paused main looper with idle so timed
 * work such as banner auto-scroll runs deterministically. TestSupport.waitUntil blocks until
 * server-dependent state appears, such as a slider adapter or a dialog. Two tests hold the
 * server's monitor while the view is torn down or recreated. One test swaps in a telephony shadow
 * whose cell lookup demands fine location.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.HistoryTrxActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSupport;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinActivity;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.standin.OtoReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Resource id of the banner RecyclerView; every slider test looks it up in the activity rather
     * than keeping a view, because recreating the fragment replaces the view.
     */
    private static final int SLIDER = R.id.sliderbanner;

    /**
     * Created anew in each setUp and stopped in tearDown, so banners, members and minimum versions
     * added by one test never leak into the next.
     */
    private OtoReportServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Registers member M001 on the server with the same figures that are stored locally below,
        // so the values shown on screen match whichever side they are read from.
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "2.500", "40", "Budi", "", "");
        // The last argument is the flash-news template. Each bracketed placeholder is replaced
        // with a member value, so it becomes "Hai Budi (M001): saldo 150.000, komisi 2.500, poin
        // 40", which the first test checks.
        TestSupport.storeMember(RuntimeEnvironment.getApplication(), "M001", "kunci1", "1", "150.000", "2.500", "40", "Budi",
                "Hai [nama] ([idmember]): saldo [saldo], komisi [komisi], poin [poin]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheMemberFiguresAndFlashNews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The figures are compared exactly as stored, thousands dots included, so the screen must
        // show them without reformatting.
        assertEquals("150.000", text(activity, R.id.lbsaldo));
        assertEquals("2.500", text(activity, R.id.lbkomisi));
        assertEquals("40", text(activity, R.id.lbpoin));
        assertEquals("Hai Budi (M001): saldo 150.000, komisi 2.500, poin 40", text(activity, R.id.flashnews));
    }

    @Test
    public void everyMenuIsShownWhateverTheMemberLevel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = controller.get().findViewById(R.id.frame_home);
        // Collects views whose id name is "menu" plus six digits, and expects 56 of them all
        // visible before any level change.
        List<View> menus = menuEntries(home);
        assertEquals(56, menus.size());
        for (View menu : menus) {
            assertEquals(View.VISIBLE, menu.getVisibility());
        }

        // Rewrites the stored user's level. The pause and resume that follow re-run the resume
        // path, so a level-based hiding rule would show up in the second loop.
        SessionManager.getInstance(controller.get()).updateData("user", "level = '5'", "1");
        controller.pause().resume();
        for (View menu : menus) {
            assertEquals(View.VISIBLE, menu.getVisibility());
        }
    }

    @Test
    public void sliderLoadsTheServerBannersScrollsByItselfAndPausesWhileTouched() {
        MainActivity activity = openWithFiveBanners();
        RecyclerView slider = activity.findViewById(SLIDER);
        assertEquals(5, slider.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) slider.getLayoutManager();
        SettingsViewModel settings = new ViewModelProvider(activity).get(SettingsViewModel.class);

        // Timeline from opening: the first visible banner is 1 after 1 s and 2 after 5.5 s. The
        // touch comes at 9.5 s, and at 10.5 s the slider is still on 2, so the touch holds back
        // the next step.
        idle(1000);
        assertEquals(1, layout.findFirstVisibleItemPosition());
        idle(4500);
        assertEquals(2, layout.findFirstVisibleItemPosition());

        idle(4000);
        // Only ACTION_DOWN is sent, never ACTION_UP, so auto-scroll resumes without a release.
        // After 5 more seconds the settings flag is true again and the slider is on 3.
        touch(slider.getChildAt(0));
        assertFalse(settings.getAutoScroll().getValue());
        idle(1000);
        assertEquals(2, layout.findFirstVisibleItemPosition());

        idle(5000);
        assertTrue(settings.getAutoScroll().getValue());
        assertEquals(3, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void bannerWithAMenuCodeOpensThatMenu() {
        // The third argument is a menu code. Clicking this banner must start exactly one activity,
        // HistoryTrxActivity, which the null check two lines on confirms.
        server.addBanner("promo.png", "1", "410830");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView slider = activity.findViewById(SLIDER);
        // Waits for the bound child rather than the adapter, because the click needs a view to
        // land on.
        TestSupport.waitUntil(() -> slider.getChildCount() == 1);

        slider.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryTrxActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shortcutButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // nextStarted consumes the recorded intent after each click, so each assertion sees only
        // the screen opened by its own button.
        activity.findViewById(R.id.menukomisi).performClick();
        assertEquals(TukarKomisiActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.menudeposit).performClick();
        assertEquals(TiketDepositActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.menupoin).performClick();
        assertEquals(TukarPoinActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void memberUnknownToTheServerIsOfferedToSignInAgain() {
        // Points the stored session at a member id the server does not know, before the activity
        // is built, so the very first server request meets an unknown member.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).updateData("user", "idmem = 'M404'", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Akun tidak dikenali. Silakan login kembali.", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands its button callback over through a posted message, so the looper must
        // run before the relaunch intent exists.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The relaunch targets MainActivity itself, with the logout flag set to true.
        assertTrue(started.getBooleanExtra("logout", false));
    }

    @Test
    public void outdatedAppIsSentToTheStore() {
        // Sets a minimum version on the server so that the app's version check triggers the update
        // dialog.
        server.setMinimumVersion("10.44.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pembaruan Tersedia", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.quasarix.otoreport", started.getDataString());
    }

    @Test
    public void leavingBeforeTheBannersArriveIsNoCrash() {
        server.addBanner("promo.png", "1", "");
        synchronized (server) { // the server answers once the screen is gone
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // The deadline is fixed before the lambda so the wait lasts about two seconds, giving the
        // held-back answer time to reach a destroyed screen. The test has no assertion and passes
        // unless something throws.
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    @Config(shadows = FineLocationTelephonyManager.class)
    public void bannersStillLoadWhenOnlyCoarseLocationIsGranted() {
        server.addBanner("promo.png", "1", "");
        // Coarse location is granted, fine location is not, so the shadowed getCellLocation throws
        // a SecurityException.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony.setNetworkOperator("51010");
        telephony.setCellLocation(new GsmCellLocation());

        RecyclerView slider = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(SLIDER);
        TestSupport.waitUntil(() -> slider.getAdapter() != null);
        // A single banner here shows that banner loading carries on even though the cell lookup
        // fails.
        assertEquals(1, slider.getAdapter().getItemCount());
    }

    @Test
    public void sliderOfARecreatedViewScrollsAloneAndTheOldOnesStop() {
        MainActivity activity = openWithFiveBanners();
        RecyclerView first = activity.findViewById(SLIDER);
        LinearLayoutManager firstLayout = (LinearLayoutManager) first.getLayoutManager();

        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.findFragmentById(R.id.frame_home);
        RecyclerView second;
        synchronized (server) { // the second view is gone before its banners come
            // The first detach and attach builds the second view, which is captured before the
            // next pair replaces it with a third. All of this happens while the server's answers
            // are held back.
            fragments.beginTransaction().detach(home).commitNow();
            fragments.beginTransaction().attach(home).commitNow();
            second = activity.findViewById(SLIDER);
            fragments.beginTransaction().detach(home).commitNow();
            fragments.beginTransaction().attach(home).commitNow();
        }
        RecyclerView slider = activity.findViewById(SLIDER);
        TestSupport.waitUntil(() -> slider.getAdapter() != null);

        idle(5500);
        // After 5.5 s of idling, the first view's slider must not be scrolling. The second view
        // never got an adapter, and only the current slider advances, to position 2.
        assertFalse(firstLayout.isSmoothScrolling());
        assertNull(second.getAdapter());
        assertEquals(2, ((LinearLayoutManager) slider.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Opens MainActivity with five banners on the server and waits until its slider has them. */
    private MainActivity openWithFiveBanners() {
        // Each banner has a distinct image name and an empty menu code, so tapping any of them
        // opens no menu.
        for (int i = 0; i < 5; i++) {
            server.addBanner("banner" + i + ".png", "1", "");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView slider = activity.findViewById(SLIDER);
        TestSupport.waitUntil(() -> slider.getAdapter() != null);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        // Assumes the id belongs to a TextView in the activity's current layout; any other view
        // type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(MainActivity activity) {
        // The caller must have just triggered a start; if none was recorded, the chained call
        // fails on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle(long millis) {
        // Moves the paused looper's clock forward by millis and runs every task that falls due
        // within that span, which is what makes the scroll timings exact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Touches point (5, 5) in the view's own coordinates, which is inside any child bigger
        // than that.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    static List<View> menuEntries(View root) {
        List<View> found = new ArrayList<>();
        // Views without an id are skipped before the name lookup, which would otherwise fail.
        // matches needs the whole name, so "menu123456" is counted while "menukomisi" is not.
        if (root.getId() != View.NO_ID && root.getResources().getResourceEntryName(root.getId()).matches("menu\\d{6}")) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            // Recurses depth-first into every child, so menus nested at any depth are found, in
            // layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(menuEntries(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** A newer platform's telephony: the cell location needs fine location. */
    @Implements(TelephonyManager.class)
    public static class FineLocationTelephonyManager extends ShadowTelephonyManager {
        /**
         * Replaces the platform's getCellLocation only in tests that list this shadow in their
         * Config.
         */
        @Implementation
        @Override
        protected CellLocation getCellLocation() {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("getCellLocation needs ACCESS_FINE_LOCATION");
            }
            // Returns the cell location set on the shadow, in this test the empty GsmCellLocation,
            // only after the permission check passes.
            return super.getCellLocation();
        }
    }
}
