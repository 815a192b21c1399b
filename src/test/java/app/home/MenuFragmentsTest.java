/*
 * Robolectric tests that MainActivity's account header follows the session member and that its
 * menu entries stay visible whatever the member's level. Each test starts a local OtoReportServer
 * that knows member M001 and stores the same member in the session through TestSupport, so
 * MainActivity launches logged in. The server is stopped after each test. Menu views are gathered
 * with HomeFragmentTest.menuEntries and checked with assertMenusVisible.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.HistoryMutasiActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSupport;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentsTest {
    /**
     * A fresh server is started in setUp and stopped in tearDown, so no member data carries over
     * between tests.
     */
    private OtoReportServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The server's copy of M001 has the password "rahasia". The session copy on the next line
        // takes no password and has the same level "1".
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "2.500", "40", "Budi", "", "");
        TestSupport.storeMember(RuntimeEnvironment.getApplication(), "M001", "kunci1", "1", "150.000", "2.500", "40", "Budi", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void accountMenuShowsTheSessionMemberAndEveryEntryWhateverTheLevel() {
        // setup() runs create, start and resume, so the fragments are laid out before their
        // entries are collected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<View> menus = HomeFragmentTest.menuEntries(activity.findViewById(R.id.frame_main_menu));
        // Entries from both frames go into one list; 20 is the total across the main and banner
        // menus.
        menus.addAll(HomeFragmentTest.menuEntries(activity.findViewById(R.id.frame_banner_menu)));
        assertEquals(20, menus.size());
        assertMenusVisible(menus);

        // Rewrites the stored session to another member with level "5". The pause/resume cycle
        // makes the screen show the new member, which proves the header comes from the session and
        // that a higher level hides no entry.
        SessionManager.getInstance(activity).updateData("user", "idmem = 'M002', nama = 'Sari', level = '5'", "1");
        controller.pause().resume();

        assertEquals("M002", ((TextView) activity.findViewById(R.id.idvalue)).getText().toString());
        assertEquals("Sari", ((TextView) activity.findViewById(R.id.nama)).getText().toString());
        assertMenusVisible(menus);
    }

    @Test
    public void memberStoredWithoutALevelSeesTheMenus() {
        // The level column is set to SQL NULL before launch, so the menus are checked for a member
        // with no level at all.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).updateData("user", "level = NULL", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting to homeRefresh and then idling the main looper lets its observers run before the
        // assertions read the views.
        MainActivity.homeRefresh.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Budi", ((TextView) activity.findViewById(R.id.nama)).getText().toString());
        assertMenusVisible(HomeFragmentTest.menuEntries(activity.findViewById(R.id.frame_main_menu)));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.menu410813).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // caused by its own click.
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(CekSaldoActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("Info Akun", account.getStringExtra("title"));

        activity.findViewById(R.id.menu410826).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryMutasiActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("tukarkomisi", history.getStringExtra("jenis"));
    }

    /**
     * Fails on the first entry that is not VISIBLE. An empty list passes, which is why the first
     * test also checks the count.
     */
    private static void assertMenusVisible(List<View> menus) {
        for (View menu : menus) {
            assertEquals(View.VISIBLE, menu.getVisibility());
        }
    }
}
