/*
 * Builds a banner menu of four tappable tiles, each of which opens one fixed menu code through
 * MenuNavigator and is tracked as a MenuEntry. onCreate sizes items from the usable screen width.
 * onViewCreated loads the banners with Glide and subscribes to an activity-scoped
 * SettingsViewModel. onResume hides or shows tiles according to the session user's level. A code
 * posted as the view model's message is opened, and when auto-scroll is switched off, a
 * main-thread callback turns it back on three seconds later.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Each static click handler ignores the clicked view and has the navigator open one hard-coded
     * menu code; onViewCreated binds one of them to each tile.
     */
    private static void onMenu410830Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410830");
    }

    /**
     * On API 30 and later, the width is the current window bounds minus the left and right
     * system-bar insets, which count even while the bars are hidden: a 2400-pixel landscape window
     * with a 126-pixel bar on the right gives 2274. Older releases use the default display's
     * widthPixels.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            final Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return windowMetrics.getBounds().width()
                    - insets.left
                    - insets.right;
        } else {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    private static void onMenu410831Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410831");
    }

    private static void onMenu410825Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410825");
    }

    private static void onMenu410826Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410826");
    }

    private SettingsViewModel viewModel;
    private int home;
    private Handler mainHandler;
    /**
     * Usable width, halved on devices that fail hasEnoughMemory; itemSize is half of it.
     */
    int width;
    int itemSize;
    setting settings;

    SessionManager sessionManager;
    HashMap userData;

    int pendingCount = 0;
    HashMap extras = new HashMap<>();

    boolean visible = false;
    /**
     * Non-null only while a three-second auto-scroll resume is pending, so at most one such
     * callback is queued at a time.
     */
    private Handler resumeHandler;

    /**
     * Filled in onViewCreated, so the walk in onResume relies on the view already existing.
     */
    private ArrayList menuItems;
    private String level;

    /**
     * Keeps home in the argument bundle so it survives fragment re-creation; onCreate reads it
     * with requireArguments, which throws if the fragment has no arguments.
     */
    public static BannerMenuFragment newInstance(int home) {
        BannerMenuFragment fragment = new BannerMenuFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Empty
    }

    /**
     * The user is re-read on every resume, so a level change shows up on return to this screen;
     * with no level, tiles keep their current visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        if (userData != null && userData.get("level") != null) {
            level = userData.get("level").toString();
            for (int a = 0; a < menuItems.size(); a++) {
                MenuEntry menuEntry = (MenuEntry) menuItems.get(a);
                String nodeLevel = menuEntry.getLevel();
                // Wrapping the level in pipes makes it a whole token: level 3 searches for "|3|",
                // which cannot occur inside "|13|" the way a bare "3" can.
                boolean flag = StringUtils2.contains(nodeLevel, "|" + level + "|");
                View layout = menuEntry.getView();
                // A match hides the tile with GONE so that it takes no space. Every other tile is
                // set back to VISIBLE, which undoes a hide from an earlier resume.
                if (flag) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_banner_menu, container, false);
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(requireActivity());
        visible = true;

        // Scoped to the host activity, so the message and auto-scroll values are shared with the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());

        // The navigator gets the map that was read in onCreateView; reloading the field on the
        // following lines does not change what the navigator holds.
        final MenuNavigator menuNavigator = new MenuNavigator(requireActivity(), userData);
        menuItems = new ArrayList<>();
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        final ImageView iconImage = view.findViewById(R.id.image2);
        Glide.with(requireActivity()).load(R.mipmap.banner_410830).override(500, 200).into(iconImage);
        final LinearLayout menu410830 = view.findViewById(R.id.menu410830);
        menu410830.setOnClickListener(v -> onMenu410830Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410830","", menu410830));
        final ImageView iconImage2 = view.findViewById(R.id.image3);
        Glide.with(requireActivity()).load(R.mipmap.banner_410831).override(500, 200).into(iconImage2);
        final LinearLayout menu410831 = view.findViewById(R.id.menu410831);
        menu410831.setOnClickListener(v -> onMenu410831Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410831","", menu410831));
        final ImageView iconImage3 = view.findViewById(R.id.imagea1);
        Glide.with(requireActivity()).load(R.mipmap.banner_410825).override(500, 200).into(iconImage3);
        final LinearLayout menu410825 = view.findViewById(R.id.menu410825);
        menu410825.setOnClickListener(v -> onMenu410825Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410825","", menu410825));
        final ImageView iconImage4 = view.findViewById(R.id.imagea2);
        Glide.with(requireActivity()).load(R.mipmap.banner_410826).override(500, 200).into(iconImage4);
        final LinearLayout menu410826 = view.findViewById(R.id.menu410826);
        menu410826.setOnClickListener(v -> onMenu410826Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410826","", menu410826));
        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // registered again when it is re-created.
        viewModel.getMessage().observe(getViewLifecycleOwner(), data -> handleResult(menuNavigator, data));
        viewModel.getAutoScroll().observe(getViewLifecycleOwner(), this::onAutoScrollChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        home = requireArguments().getInt("home");
        width = getScreenWidth(requireActivity());
        // A 1080-pixel width stays 1080 (itemSize 540) on a capable device and drops to 540
        // (itemSize 270) on a constrained one.
        width = hasEnoughMemory() ? width : width / 2;
        itemSize = width / 2;
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        // Clears pending callbacks so that resumeAutoScroll cannot reach the view model after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
    }

    boolean hasEnoughMemory() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Requires the system not to flag the device as low-RAM and the per-app heap class to be
        // at least 128 MB.
        return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= 128;
    }

    /**
     * The message is cleared before navigating, so a later delivery of the same value does not
     * open the menu a second time; null and empty values are ignored.
     */
    private void handleResult(MenuNavigator menuNavigator, String data) {
        if (data != null && !data.equals("")) {
            viewModel.setMessage("");
            menuNavigator.openMenu(data);
        }
    }

    private void resumeAutoScroll() {
        viewModel.setAutoScroll(true);
    }

    /**
     * Off clears visible and schedules one resume 3000 ms later; further off values while that
     * resume is pending do not restart the wait. On sets visible and cancels any pending resume.
     */
    private void onAutoScrollChanged(Boolean autoScroll) {
        if (autoScroll) {
            visible = true;
            if (resumeHandler != null) {
                resumeHandler.removeCallbacksAndMessages(null);
                resumeHandler = null;
            }
        } else {
            visible = false;
            if (resumeHandler == null) {
                // set the flag back after three seconds
                resumeHandler = new Handler(Looper.getMainLooper());
                resumeHandler.postDelayed(this::resumeAutoScroll, 3000L);
            }
        }
    }
}
