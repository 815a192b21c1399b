/*
 * Starts MainActivity under Robolectric for member M001, held both on a local OtoReportServer and
 * in the session, and checks the three home fragments and header labels, the logout and keluar
 * extras, and the redraw after a homeRefresh signal.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;


import app.home.BannerMenuFragment;
import app.home.HomeFragment;
import app.home.MainMenuFragment;

import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.standin.OtoReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private OtoReportServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The server and the session hold the same member, so the header shows the same figures
        // whichever source the activity reads.
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "2.500", "40", "Budi", "Halo [nama]", "");
        TestSupport.storeMember(RuntimeEnvironment.getApplication(), "M001", "kunci1", "1", "150.000", "2.500", "40", "Budi", "Halo [nama]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsTheThreeFragmentsForTheStoredMember() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_home) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu) instanceof MainMenuFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_banner_menu) instanceof BannerMenuFragment);
        // The balance, id and name come from the stored member.
        assertEquals("150.000", ((TextView) activity.findViewById(R.id.lbsaldo)).getText().toString());
        assertEquals("M001", ((TextView) activity.findViewById(R.id.idvalue)).getText().toString());
        assertEquals("Budi", ((TextView) activity.findViewById(R.id.nama)).getText().toString());
    }

    @Test
    public void logoutExtraClearsTheSessionAndKeluarFinishes() {
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("logout", true)).setup().get();
        // The logout extra empties the session's user details, but the activity itself keeps
        // running.
        assertTrue(SessionManager.getInstance(loggedOut).getUserDetails().isEmpty());
        assertFalse(loggedOut.isFinishing());

        MainActivity exited = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("keluar", true)).setup().get();
        // The keluar extra finishes the activity during setup.
        assertTrue(exited.isFinishing());
    }

    @Test
    public void homeRefreshShowsTheNewFiguresFromTheSession() {
        // static: a fresh one, as in a new process, without the activities of earlier tests observing it
        MainActivity.homeRefresh = new MutableLiveData<>();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Writes new saldo and komisi values into the session without going through the screen.
        SessionManager.getInstance(activity).updateData("user", "saldo = '90.000', komisi = '3.100'", "1");

        // Setting true triggers the activity's observer, which re-reads the session and redraws
        // the figures.
        MainActivity.homeRefresh.setValue(true);

        assertEquals("90.000", ((TextView) activity.findViewById(R.id.lbsaldo)).getText().toString());
        assertEquals("3.100", ((TextView) activity.findViewById(R.id.lbkomisi)).getText().toString());
        // The observer puts the value back to false once it has handled the refresh.
        assertFalse(MainActivity.homeRefresh.getValue());
    }
}
