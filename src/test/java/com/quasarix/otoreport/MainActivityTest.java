package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;


import app.home.BannerMenuFragment;
import app.home.HomeFragment;
import app.home.MainMenuFragment;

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

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_home) instanceof HomeFragment ? "" : null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu) instanceof MainMenuFragment ? "" : null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_banner_menu) instanceof BannerMenuFragment ? "" : null);
        assertEquals("150.000", ((TextView) activity.findViewById(2131296866)).getText().toString());
        assertEquals("M001", ((TextView) activity.findViewById(R.id.idvalue)).getText().toString());
        assertEquals("Budi", ((TextView) activity.findViewById(R.id.nama)).getText().toString());
    }
}
