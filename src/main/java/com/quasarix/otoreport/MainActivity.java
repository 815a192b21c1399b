/*
 * Hosts the home screen: on a fresh start it adds the home, main menu and banner menu fragments.
 * It acts on the "logout" and "keluar" extras both at launch and when a new Intent reaches the
 * running instance. homeRefresh is a static one-shot signal; when it turns true, the activity
 * raises the balance flag on FlagViewModel and sets the signal back to false.
 */
package com.quasarix.otoreport;

import app.home.BannerMenuFragment;
import app.home.FlagViewModel;
import app.home.HomeFragment;
import app.home.MainMenuFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.SessionManager;

public class MainActivity extends AppCompatActivity {

    public static GlobalVariables globalVariables;
    public static MutableLiveData<Boolean> homeRefresh = new MutableLiveData<>();

    private FlagViewModel flagViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalVariables = (GlobalVariables) getApplication();

        // With "keluar" set, onCreate stops before any layout is inflated; logout alone clears the
        // stored user and carries on.
        if (handleIntent(getIntent())) {
            return;
        }

        setContentView(R.layout.activity_main);

        flagViewModel = new ViewModelProvider(this).get(FlagViewModel.class);
        homeRefresh.observe(this, refresh -> refreshHome(refresh));

        // After recreation the fragment manager restores the fragments itself, so adding them
        // again would stack copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_home, HomeFragment.newInstance(1))
                    .add(R.id.frame_main_menu, MainMenuFragment.newInstance(1))
                    .add(R.id.frame_banner_menu, BannerMenuFragment.newInstance(1))
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later calls to getIntent then see the newest extras rather than the launch ones.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Handles the "logout" and "keluar" extras.
     *
     * @return true when the activity is finishing
     */
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getBooleanExtra("logout", false)) {
            SessionManager.getInstance(this).deleteUser();
        }
        if (intent.getBooleanExtra("keluar", false)) {
            finish();
            return true;
        }
        return false;
    }

    private void refreshHome(Boolean refresh) {
        if (refresh != null && refresh) {
            flagViewModel.setBalanceRefresh(true);
            // The reset keeps LiveData from replaying true to a new observer, such as after
            // rotation; the observer then sees false and does nothing.
            homeRefresh.setValue(false);
        }
    }
}
