/*
 * Builds the main menu screen. It shows a header with the session user's id and name, and sixteen
 * icon tiles that each open one fixed menu code through MenuNavigator. onCreate reads the home
 * argument and derives item sizes from the usable window width. onViewCreated binds the header,
 * loads the icons, registers each tile as a MenuEntry and subscribes to an activity-scoped
 * SettingsViewModel. onResume refreshes the header and hides the tiles that match the user's
 * level. The shared view model lets another component open a menu by posting its code as a
 * message, and it pauses auto-scroll for three seconds at a time.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * The click handlers are static and ignore the clicked view; each forwards one hard-coded menu
     * code to the navigator that the tile's lambda captured in onViewCreated.
     */
    private static void onMenu419037Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("419037");
    }

    private static void onMenu419034Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("419034");
    }

    private static void onMenu410819Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410819");
    }

    private static void onMenu419035Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("419035");
    }

    /**
     * From API 30 the result is the window bounds less the left and right system-bar insets, taken
     * even when the bars are hidden, so a 1080-pixel portrait window with no side insets yields
     * 1080. Earlier releases fall back to the default display's widthPixels.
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

    private static void onMenu410815Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410815");
    }

    private static void onMenu419032Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("419032");
    }

    private static void onMenu410817Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410817");
    }

    private static void onMenu410820Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410820");
    }

    private static void onMenu410824Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410824");
    }

    private static void onMenu410816Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410816");
    }

    private static void onMenu419033Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("419033");
    }

    private static void onMenu410813Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410813");
    }

    private static void onMenu410823Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410823");
    }

    private static void onMenu410828Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410828");
    }

    private static void onMenu410821Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410821");
    }

    private static void onMenu410818Click(MenuNavigator menuNavigator, View view) {
        menuNavigator.openMenu("410818");
    }

    private SettingsViewModel viewModel;
    private int home;
    private Handler mainHandler;
    /**
     * Usable width, halved when hasEnoughMemory fails; itemSize is always half of this field.
     */
    int width;
    int itemSize;
    setting settings;

    SessionManager sessionManager;
    HashMap userData;

    int pendingCount = 0;
    HashMap extras = new HashMap<>();
    /**
     * Header views. Both onViewCreated and onResume fill them from the idmem and nama session
     * fields, and a missing field leaves the earlier text in place.
     */
    private TextView idText, nameText;

    /**
     * Set true on view creation, on resume and when auto-scroll turns on. Cleared on pause, stop
     * and destroy, and while auto-scroll is off.
     */
    boolean visible = false;
    /**
     * Holds the pending three-second resume. It is null when no resume is queued, so
     * onAutoScrollChanged never stacks two of them.
     */
    private Handler resumeHandler;

    /**
     * MenuEntry list built in onViewCreated; onResume walks it and so assumes that the view has
     * been created.
     */
    private ArrayList menuItems;
    /**
     * onViewCreated sets this only when nama is present; onResume replaces it whenever the session
     * has a level.
     */
    private String level;

    /**
     * Use this instead of the bare constructor. onCreate reads home through requireArguments,
     * which throws when no argument bundle was set.
     */
    public static MainMenuFragment newInstance(int home) {
        MainMenuFragment fragment = new MainMenuFragment();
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
     * Re-reads the session on each resume, so the header and tile visibility follow changes made
     * while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        if (userData != null && userData.get("idmem") != null) {
            idText.setText(userData.get("idmem").toString());
        }
        if (userData != null && userData.get("nama") != null) {
            nameText.setText(userData.get("nama").toString());
        }
        // Without a level, every tile keeps whatever visibility it had before.
        if (userData != null && userData.get("level") != null) {
            level = userData.get("level").toString();
            for (int a = 0; a < menuItems.size(); a++) {
                MenuEntry menuEntry = (MenuEntry) menuItems.get(a);
                String nodeLevel = menuEntry.getLevel();
                // The level is framed by pipes so that only a whole token matches: level 7
                // searches for "|7|", which is not inside "|17|".
                boolean flag = StringUtils2.contains(nodeLevel, "|" + level + "|");
                View layout = menuEntry.getView();
                // Matched tiles become GONE and free their layout space. The others are forced
                // VISIBLE, so a tile hidden for an earlier level reappears.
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
        // User details are loaded here as well, so that onViewCreated can hand them to
        // MenuNavigator before it reloads the field.
        View result = inflater.inflate(R.layout.fragment_main_menu, container, false);
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(requireActivity());
        visible = true;

        // The provider is the activity, so every fragment of that activity sees the same message
        // and auto-scroll values.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());

        // Built with the map read in onCreateView. Reassigning userData just below does not change
        // the map that this navigator already holds.
        final MenuNavigator menuNavigator = new MenuNavigator(requireActivity(), userData);
        menuItems = new ArrayList<>();
        userData = new HashMap<>();
        sessionManager = SessionManager.getInstance(requireActivity());
        userData = sessionManager.getUserDetails();
        idText = view.findViewById(R.id.idvalue);
        nameText = view.findViewById(R.id.nama);
        if (userData != null && userData.get("idmem") != null) {
            idText.setText(userData.get("idmem").toString());
        }
        if (userData != null && userData.get("nama") != null) {
            nameText.setText(userData.get("nama").toString());
            // The level cast happens only inside the nama check, so a session without a name
            // leaves the level unset until onResume.
            level = (String) userData.get("level");
        }
        final ImageView profileImage = view.findViewById(R.id.pic);
        // The profile picture and every tile icon are decoded at 144 by 144 pixels.
        Glide.with(requireActivity()).load(R.mipmap.ic_profile).override(144, 144).into(profileImage);
        // Each tile repeats one pattern: load an icon, bind the click lambda, register a
        // MenuEntry. The icon view ids do not carry the menu code (banmenu2 goes with 419032), so
        // only their position here pairs them. Registration order is the order in which onResume
        // walks the tiles.
        final LinearLayout menu410815 = view.findViewById(R.id.menu410815);
        menu410815.setOnClickListener(v -> onMenu410815Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410815","", menu410815));
        final ImageView iconImage = view.findViewById(R.id.banmenu2);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419032).override(144, 144).into(iconImage);
        final LinearLayout menu419032 = view.findViewById(R.id.menu419032);
        menu419032.setOnClickListener(v -> onMenu419032Click(menuNavigator, v));
        menuItems.add(new MenuEntry("419032","", menu419032));
        final ImageView iconImage2 = view.findViewById(R.id.banmenu1);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410813).override(144, 144).into(iconImage2);
        final LinearLayout menu410813 = view.findViewById(R.id.menu410813);
        menu410813.setOnClickListener(v -> onMenu410813Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410813","", menu410813));
        final ImageView iconImage3 = view.findViewById(R.id.banmenu6);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410823).override(144, 144).into(iconImage3);
        final LinearLayout menu410823 = view.findViewById(R.id.menu410823);
        menu410823.setOnClickListener(v -> onMenu410823Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410823","", menu410823));
        final ImageView iconImage4 = view.findViewById(R.id.banmenu10);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410828).override(144, 144).into(iconImage4);
        final LinearLayout menu410828 = view.findViewById(R.id.menu410828);
        menu410828.setOnClickListener(v -> onMenu410828Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410828","", menu410828));
        final ImageView iconImage5 = view.findViewById(R.id.banmenu5);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410821).override(144, 144).into(iconImage5);
        final LinearLayout menu410821 = view.findViewById(R.id.menu410821);
        menu410821.setOnClickListener(v -> onMenu410821Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410821","", menu410821));
        final ImageView iconImage6 = view.findViewById(R.id.banmenu7);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419037).override(144, 144).into(iconImage6);
        final LinearLayout menu419037 = view.findViewById(R.id.menu419037);
        menu419037.setOnClickListener(v -> onMenu419037Click(menuNavigator, v));
        menuItems.add(new MenuEntry("419037","", menu419037));
        final ImageView iconImage7 = view.findViewById(R.id.banmenu4);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419034).override(144, 144).into(iconImage7);
        final LinearLayout menu419034 = view.findViewById(R.id.menu419034);
        menu419034.setOnClickListener(v -> onMenu419034Click(menuNavigator, v));
        menuItems.add(new MenuEntry("419034","", menu419034));
        final ImageView iconImage8 = view.findViewById(R.id.banmenu11);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410819).override(144, 144).into(iconImage8);
        final LinearLayout menu410819 = view.findViewById(R.id.menu410819);
        menu410819.setOnClickListener(v -> onMenu410819Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410819","", menu410819));
        final ImageView iconImage9 = view.findViewById(R.id.banmenu3);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419035).override(144, 144).into(iconImage9);
        final LinearLayout menu419035 = view.findViewById(R.id.menu419035);
        menu419035.setOnClickListener(v -> onMenu419035Click(menuNavigator, v));
        menuItems.add(new MenuEntry("419035","", menu419035));
        final ImageView iconImage10 = view.findViewById(R.id.banmenu8);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410817).override(144, 144).into(iconImage10);
        final LinearLayout menu410817 = view.findViewById(R.id.menu410817);
        menu410817.setOnClickListener(v -> onMenu410817Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410817","", menu410817));
        final ImageView iconImage11 = view.findViewById(R.id.banmenu9);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410820).override(144, 144).into(iconImage11);
        final LinearLayout menu410820 = view.findViewById(R.id.menu410820);
        menu410820.setOnClickListener(v -> onMenu410820Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410820","", menu410820));
        final ImageView iconImage12 = view.findViewById(R.id.banmenu12);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410824).override(144, 144).into(iconImage12);
        final LinearLayout menu410824 = view.findViewById(R.id.menu410824);
        menu410824.setOnClickListener(v -> onMenu410824Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410824","", menu410824));
        final ImageView iconImage13 = view.findViewById(R.id.banmenu);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410816).override(144, 144).into(iconImage13);
        final LinearLayout menu410816 = view.findViewById(R.id.menu410816);
        menu410816.setOnClickListener(v -> onMenu410816Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410816","", menu410816));
        final ImageView iconImage14 = view.findViewById(R.id.banmenu13);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419033).override(144, 144).into(iconImage14);
        final LinearLayout menu419033 = view.findViewById(R.id.menu419033);
        menu419033.setOnClickListener(v -> onMenu419033Click(menuNavigator, v));
        menuItems.add(new MenuEntry("419033","", menu419033));
        final ImageView iconImage15 = view.findViewById(R.id.img410818);
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410818).override(144, 144).into(iconImage15);
        final LinearLayout menu410818 = view.findViewById(R.id.menu410818);
        menu410818.setOnClickListener(v -> onMenu410818Click(menuNavigator, v));
        menuItems.add(new MenuEntry("410818","", menu410818));
        // Observers use the view lifecycle owner, so they are detached with the view and attached
        // again when it is re-created.
        viewModel.getMessage().observe(getViewLifecycleOwner(), data -> handleResult(menuNavigator, data));
        viewModel.getAutoScroll().observe(getViewLifecycleOwner(), this::onAutoScrollChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        home = requireArguments().getInt("home");
        width = getScreenWidth(requireActivity());
        // With a 1440-pixel width, a capable device keeps 1440 and gets itemSize 720; a low-RAM
        // device drops to 720 and gets itemSize 360.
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
        // Cancelling pending work here stops the delayed resumeAutoScroll from touching the view
        // model afterwards. mainHandler is only created in onViewCreated, so this call expects a
        // view to have been made.
        mainHandler.removeCallbacksAndMessages(null);
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
    }

    boolean hasEnoughMemory() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Passes only when the device is not marked low-RAM and the per-app heap class reaches 128
        // MB; both conditions are needed.
        return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= 128;
    }

    /**
     * Any non-empty value is a menu code to open. The shared message is reset to "" before
     * navigating, so a repeated delivery of the same value will not reopen that menu.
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
     * Trace: false at 0 s clears visible and queues resumeAutoScroll for 3 s. A second false at 1
     * s sees a pending handler and adds nothing. When true arrives at 3 s, visible is set again
     * and the handler is cancelled and nulled, so the next false can queue a new resume.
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
