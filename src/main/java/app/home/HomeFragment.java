/*
 * Shows the member home screen. It fills balance, commission, point and scrolling news text from
 * the session map, wires a grid of shortcut buttons to a navigator by code, and loads a banner
 * slider. Banner loading runs HomeDataTask through ApiClient and hands the JSONObject to
 * handleResponseOnUi, which drops stale results and calls handleHomeResponse on the UI thread to
 * build the slider or show a store or relogin dialog. Auto-scroll is a self-rescheduling Runnable
 * on mainHandler, gated by the autoScrolling flag that lifecycle callbacks and the shared
 * SettingsViewModel toggle. Menu hiding by member level runs on resume and whenever FlagViewModel
 * signals a balance refresh.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinActivity;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.CenterZoomLayoutManager;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.RecyclerHelper;
import com.quasarix.otoreport.library.ResponseHelper;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that inflates fragment_home. It has to be created through newInstance, because onCreate
 * reads the "home" argument with requireArguments. It implements View.OnClickListener, but its
 * onClick is empty; every button is given its own listener in onViewCreated instead.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Activity-scoped SettingsViewModel, so any screen using the same activity shares it. Its
     * message LiveData carries a menu code to open and its autoScroll LiveData pauses or resumes
     * the slider. It is also handed to each SliderAdapter built in handleHomeResponse.
     */
    private SettingsViewModel homeViewModel;
    /**
     * Activity-scoped view model whose balance-refresh LiveData drives updateBalances.
     * updateBalances sets it back to false after each refresh.
     */
    private FlagViewModel flagViewModel;
    /**
     * Gate checked by each auto-scroll tick. While it is false the tick skips scrolling but still
     * reschedules itself. It is set true in onViewCreated, onResume and
     * setAutoScrollEnabled(true), and false in onPause, onStop, onDestroy and
     * setAutoScrollEnabled(false).
     */
    boolean autoScrolling = false;
    /**
     * mainHandler is created in onViewCreated and carries the initial slider step and every
     * auto-scroll loop; it is cleared when the view and the fragment are destroyed. handler is
     * non-null only while a delayed resume after a paused auto-scroll is pending.
     */
    private Handler mainHandler, handler;
    private TextView  flashNewsView;
    private TextView  balanceText;
    private TextView  commissionText;
    private TextView  pointText;
    /**
     * Value of the "home" argument, read in onCreate.
     */
    private int homeType;
    /**
     * Member level from the session. It is wrapped as "|level|" and matched against each MenuEntry
     * level to decide visibility, and stays null until a session with a level has been read.
     */
    private String memberLevel;
    /**
     * Set in onCreate. screenWidth is the usable window width, halved on low-memory devices, and
     * itemWidth is half of screenWidth.
     */
    int screenWidth, itemWidth;

    setting settings;
    MenuNavigator menuRouter;
    SessionManager userSession; HashMap userData;

    /**
     * Raw list of MenuEntry objects, one per shortcut button, in the order onViewCreated adds
     * them. updateBalances and onResume cast each element back to MenuEntry when toggling
     * visibility.
     */
    private ArrayList menuItems;

    /**
     * Stores the home type under "home" in the arguments Bundle. The framework keeps that Bundle
     * across fragment recreation, so onCreate can read it again after a restore.
     */
    public static HomeFragment newInstance(int home){
        HomeFragment myFragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putInt("home", home);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Receives the banner task result from ApiClient's callback and forwards it, with the slider
     * settings captured at request time, to handleHomeResponse.
     */
    private void handleResponseOnUi(String sliderType, int itemWidth, RecyclerView sliderView, Boolean autoScroll, int sliderInterval, JSONObject response) {
        // The response is dropped when the fragment has no view, or when the current slider
        // RecyclerView is a different instance from the one the request started with, as after the
        // view is recreated. Without this check a late response would fill a list that is no
        // longer shown.
        if (getView() == null || getView().findViewById(R.id.sliderbanner) != sliderView) {
            return;
        }
        // runOnUiThread runs the lambda at once when already on the main thread and posts it
        // otherwise, so the view updates are correct whatever thread ApiClient calls back on.
        requireActivity().runOnUiThread(() -> handleHomeResponse(response, sliderType, itemWidth, sliderView, autoScroll, sliderInterval));
    }

    /**
     * Positive-button action of the relogin dialog. It closes the dialog and starts MainActivity;
     * the hosting activity is not finished here.
     */
    private void logoutAndOpenMain(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i1 = new Intent(requireActivity(), MainActivity.class);
        // Boolean "logout" extra set to true, for MainActivity to read.
        i1.putExtra("logout", true);
        startActivity(i1);
    }

    /**
     * Positive-button action of the update dialog. It closes the dialog and opens the Play Store
     * listing for the hosting activity's own package name.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        dialog.cancel();
        String app_package = requireActivity().getPackageName();
        try {
            // The market scheme is tried first so the store app handles the listing when it is
            // installed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)));
        } catch (ActivityNotFoundException anfe) {
            // When no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the same listing is opened over https in whatever app
            // handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ app_package)));
        }
    }

    /**
     * Parses home/banner response and updates data + autoscroll.
     *
     * @param response API response object
     * @param sliderType banner type from request
     * @param itemWidth item width for adapters
     * @param recyclerView banner list UI
     * @param autoScroll slider auto-scroll value
     * @param delayMillis slider interval value
     */
    private void handleHomeResponse(JSONObject response, String sliderType, int itemWidth, RecyclerView recyclerView, Boolean autoScroll, int delayMillis) {
        // Response keys are opaque strings, and some are read under more than one name:
        // JSON_FIELD_DATA and JSON_FIELD_ERROR_TITLE are the same key, as are
        // JSON_FIELD_UPDATE_FLAG and JSON_FIELD_ERROR_MESSAGE. The branches below are therefore
        // told apart by which keys are present or null, not by distinct names.
        final String JSON_FIELD_DATA = "0101";
        final String JSON_FIELD_TOTAL = "1001";
        final String JSON_FIELD_UPDATE_STATUS = "0001";
        final String JSON_FIELD_UPDATE_FLAG = "0102";
        final String JSON_FIELD_ERROR_TITLE = "0101";
        final String JSON_FIELD_ERROR_MESSAGE = "0102";
        final String JSON_FIELD_ACTION_LABEL = "0103";
        final String JSON_FIELD_BANNER_IMAGE = "gambar";
        final String JSON_FIELD_BANNER_TYPE = "jenis";
        final String JSON_FIELD_BANNER_LINK = "linkweb";
        // Wait before the single one-step scroll that follows installing the adapter.
        final int SCROLL_START_DELAY_MS = 500;

        // Helpers are created per call. ResponseHelper is used only by the two dialog branches, to
        // pass their texts through decrypt.
        StringUtils2 stringUtils = new StringUtils2(); ResponseHelper responseServices = new ResponseHelper();
        try{
            // Three branches are tested in order. Slider: the status key is present and the flag
            // key is missing or null. Update dialog: the title, message and action-label keys are
            // all present. Relogin dialog: status equals "04" with title and message present. The
            // first needs the shared flag/message key null and the others need it non-null, so
            // they never overlap. Example: status "04", title and message but no action label
            // fails the first test, fails the second, and shows the relogin dialog. A null
            // response, or one matching no branch, changes nothing.
            if (response !=null && !response.isNull(JSON_FIELD_UPDATE_STATUS) && response.isNull(JSON_FIELD_UPDATE_FLAG)) {
                String dataJson = response.getString(JSON_FIELD_DATA);
                // The data key is read first as text and checked with StringUtils2.isValidJson.
                // Only if it passes is the same key read again as a JSONArray; a value that is not
                // an array throws JSONException, which the catch below absorbs, leaving the slider
                // untouched.
                if (stringUtils.isValidJson(dataJson)){
                    // The total comes from its own key, not from the array length. Zero or a
                    // negative total skips the slider entirely, while a positive total with an
                    // empty array still installs an adapter with no items.
                    int total = response.getInt(JSON_FIELD_TOTAL);
                    if (total>0){
                        final ArrayList<HashMap<String, String>> sliderData = new ArrayList<HashMap<String, String>>();
                        JSONArray jsonArray = response.getJSONArray(JSON_FIELD_DATA);
                        JSONObject banner;
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                banner = jsonArray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<>();
                                // Each banner must carry all three keys, because getString throws
                                // on a missing one. That aborts the whole slider setup through the
                                // catch, so one incomplete banner stops every banner from showing.
                                // The "linkweb" value is stored under "link" in the map handed to
                                // SliderAdapter.
                                map.put("gambar", banner.getString(JSON_FIELD_BANNER_IMAGE));
                                map.put("jenis", banner.getString(JSON_FIELD_BANNER_TYPE));
                                map.put("link", banner.getString(JSON_FIELD_BANNER_LINK));
                                sliderData.add(map);
                            }
                        }
                        SliderAdapter sliderAdapter; LinearLayoutManager layoutManager;
                        // Slider type "2" uses the small item layout with a plain horizontal
                        // LinearLayoutManager. Any other value, including the "3" passed from
                        // onViewCreated, uses the zoom item layout with CenterZoomLayoutManager. A
                        // null sliderType throws here and is absorbed by the generic catch.
                        if (sliderType.equals("2")){
                            sliderAdapter = new SliderAdapter(requireActivity(), sliderData, R.layout.slider_item_small, itemWidth, homeViewModel);
                            layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
                        }else{
                            sliderAdapter = new SliderAdapter(requireActivity(), sliderData, R.layout.slider_item_zoom, itemWidth, homeViewModel);
                            layoutManager = new CenterZoomLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(sliderAdapter);
                        RecyclerHelper recyclerHelper = new RecyclerHelper();
                        recyclerHelper.attach(recyclerView);

                        // One step forward 500 ms after setup, whether or not autoScroll is on.
                        // This Runnable and the loop below both sit on mainHandler, so
                        // onDestroyView cancels them together.
                        mainHandler.postDelayed(() -> scrollToNextItem(layoutManager, sliderAdapter, recyclerView), SCROLL_START_DELAY_MS);

                        // The loop starts only when the caller asks for it. delayMillis is both
                        // the first wait and every later interval, for example 5000 ms between
                        // steps for the call in onViewCreated.
                        if (autoScroll){
                            scheduleAutoScroll(delayMillis, layoutManager, sliderAdapter, recyclerView);
                        }
                    }
                }
            } else if (response !=null && !response.isNull(JSON_FIELD_ERROR_TITLE) && !response.isNull(JSON_FIELD_ERROR_MESSAGE) && !response.isNull(JSON_FIELD_ACTION_LABEL)) {
                // Update branch: each of the three texts goes through ResponseHelper.decrypt with
                // an empty second argument and is wrapped in a new String. The single positive
                // button calls openPlayStore. There is no negative button, but an AlertDialog
                // stays cancelable by back press unless told otherwise.
                String title = new String(responseServices.decrypt(response.getString(JSON_FIELD_ERROR_TITLE),""));
                String message = new String(responseServices.decrypt(response.getString(JSON_FIELD_ERROR_MESSAGE),""));
                String actionLabel = new String(responseServices.decrypt(response.getString(JSON_FIELD_ACTION_LABEL),""));
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(actionLabel, this::openPlayStore);
                builder.show();
            } else if(response !=null && !response.isNull(JSON_FIELD_UPDATE_STATUS) && !response.isNull(JSON_FIELD_ERROR_TITLE) && !response.isNull(JSON_FIELD_ERROR_MESSAGE) && response.getString(JSON_FIELD_UPDATE_STATUS).equals("04")){
                String title = new String(responseServices.decrypt(response.getString(JSON_FIELD_ERROR_TITLE),""));
                String message = new String(responseServices.decrypt(response.getString(JSON_FIELD_ERROR_MESSAGE),""));

                // Two decrypted texts become the dialog, and its one button, labelled from
                // R.string.relogin, runs logoutAndOpenMain.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.relogin, this::logoutAndOpenMain);
                builder.show();
            }
        } catch (JSONException e) {
            // Both catches only print the stack trace. Any parse or view failure leaves the slider
            // as it was and shows the user nothing.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Observer target for the SettingsViewModel message. Null or empty codes are ignored.
     */
    private void openMenuByCode(String kode) {
        if (kode != null && !kode.equals("")) {
            // The message is cleared before navigating. The observer then fires again with "",
            // hits the guard and does nothing, and a view created later receives "" instead of
            // reopening the same menu.
            homeViewModel.setMessage("");
            menuRouter.openMenu(kode);
        }
    }

    /**
     * Callable that ApiClient runs for the banner request. It gathers the member id, the stored
     * registration id and, when permitted, GSM cell data, and returns the JSONObject built by
     * StringUtils2.requestData. It is declared as a raw Callable, so the result reaches the
     * callback as Object and loadSliderBanners casts it back. It uses requireActivity, which
     * throws IllegalStateException if the task runs after the fragment is detached.
     */
    class HomeDataTask implements Callable{
        /**
         * Banner type, sent as one of the request fields.
         */
        private String tipeBanner = "";
        public HomeDataTask(String tipeBanner){
            this.tipeBanner = tipeBanner;
        }
        @Override
        public JSONObject call() {
            // The session is read fresh on each call rather than taken from the fragment's
            // userData field. A missing "idmem" sends an empty member id.
            HashMap userData = new HashMap<>(); SessionManager userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();
            String idmember = "";
            if (userData !=null && userData.get("idmem") != null){
                idmember = userData.get("idmem").toString();
            }
            StringUtils2 stringUtils = new StringUtils2();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            // "regID" from default shared preferences; it is null when never saved and is passed
            // on as null.
            String regID = prefs.getString("regID", null);
            // Values sent when cell data is unavailable: empty country and network codes, and "0"
            // for area and cell id.
            String mcc = "", mnc = "", lac = "0", cell_id = "0";
            int location_permission = ContextCompat.checkSelfPermission(requireActivity(), setting.cellLocationPermission());
            int phoneState_permission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE);
            // The cell lookup needs both the permission named by setting.cellLocationPermission
            // and READ_PHONE_STATE. If either is missing, the defaults above are sent.
            if (location_permission == PackageManager.PERMISSION_GRANTED && phoneState_permission == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // Only a GSM phone with a non-empty operator string and a non-null cell location
                // reports data. The cast to GsmCellLocation happens only after the GSM check.
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String op = tm.getNetworkOperator();
                    if (op != null && !op.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) tm.getCellLocation();
                        if (loc != null) {
                            int cid = loc.getCid();
                            // Masking keeps the low 16 bits, so an area code of -1 is sent as
                            // 65535 rather than as a negative number.
                            lac = (loc.getLac() & 0xffff) + "";
                            cell_id = cid + "";
                            // The operator string splits into a three-digit country code and the
                            // rest as network code; for example "310260" gives "310" and "260". A
                            // string shorter than three characters leaves both codes empty, while
                            // the cell id and area code are still sent.
                            if (op.length() >= 3) {
                                mcc = op.substring(0, 3);
                                mnc = op.substring(3);
                            }
                        }
                    }
                }
            }
            // The request carries the fixed tag "sldr2", the banner type and the cell fields, with
            // empty strings in the remaining slots, in the argument order requestData takes.
            return stringUtils.requestData(idmember, regID, "sldr2","","",tipeBanner ,"",cell_id,lac,mcc,mnc);
        }
    }

    /**
     * Auto-scroll loop. Each run advances one item or wraps to 0, then posts a new Runnable with
     * the same delay, so each started loop has exactly one pending step. While autoScrolling is
     * false the step is skipped but rescheduling continues; only removeCallbacksAndMessages on
     * mainHandler, in onDestroyView or onDestroy, ends it. Each successful handleHomeResponse with
     * autoScroll true starts another loop.
     */
    private void scheduleAutoScroll(int delayTime, LinearLayoutManager layoutmanager, SliderAdapter sliderAdapter, RecyclerView recyclerView) {
        Runnable runnable = () -> {
            if (autoScrolling) {
                // Stepping rule, shared with scrollToNextItem. With 5 items, a first visible
                // position of 2 scrolls to 3, and a first visible position of 4, the last index,
                // wraps back to 0.
                if (layoutmanager.findFirstVisibleItemPosition() < sliderAdapter.getItemCount() - 1) {
                    layoutmanager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), layoutmanager.findFirstVisibleItemPosition() + 1);
                } else if (layoutmanager.findFirstVisibleItemPosition() == sliderAdapter.getItemCount() - 1) {
                    layoutmanager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
                }
            }
            // The next step is scheduled after the current one finishes, whether or not it
            // scrolled.
            scheduleAutoScroll(delayTime, layoutmanager, sliderAdapter, recyclerView);
        };

        // The first step waits a full interval; later steps are posted from inside the Runnable.
        mainHandler.postDelayed(runnable, delayTime);
    }

    /**
     * One-shot step using the same rule as the loop: forward by one, or back to 0 from the last
     * item. When the first visible position is neither below nor equal to the last index, nothing
     * scrolls.
     */
    private static void scrollToNextItem(LinearLayoutManager layoutmanager, SliderAdapter sliderAdapter, RecyclerView recyclerView) {
        if (layoutmanager.findFirstVisibleItemPosition() < sliderAdapter.getItemCount() - 1) {
            layoutmanager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), layoutmanager.findFirstVisibleItemPosition() + 1);
        } else if (layoutmanager.findFirstVisibleItemPosition() == sliderAdapter.getItemCount() - 1) {
            layoutmanager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
        }
    }

    /**
     * Starts the banner request. Its parameter order differs from handleResponseOnUi, which takes
     * sliderType, itemWidth, view, autoScroll, interval and then the response. A null result
     * passes the cast and falls through every branch of handleHomeResponse.
     */
    private void loadSliderBanners(String tipe, RecyclerView sliderView, String sliderType, Boolean autoScroll, int sliderInterval, int itemWidth) {
        Callable bannerTask = new HomeDataTask(tipe);
        new ApiClient()
            .executeAsync(bannerTask, result -> { handleResponseOnUi(sliderType, itemWidth, sliderView, autoScroll, sliderInterval, (JSONObject) result); }
        );
    }

    /**
     * Updates balances and hides menus based on level.
     *
     * @param flag true to refresh the UI
     */
    private void updateBalances(Boolean flag){
        // Runs for every value the refresh LiveData emits and does nothing for false. For true it
        // rereads the session and updates the balance and commission text.
        if (flag) {
            userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();

            // memberLevel is updated only when "saldo" is present, so a session with a level but
            // no balance keeps the previous level.
            if (userData !=null && userData.get("saldo") != null){
                balanceText.setText(userData.get("saldo").toString());
                memberLevel = (String) userData.get("level");
            }
            if (userData !=null && userData.get("komisi") != null){
                commissionText.setText(userData.get("komisi").toString());
            }

            //cek level member
            flagViewModel.setBalanceRefresh(false);
            // The refresh LiveData was set back to false just above, so the observer runs once
            // more with false and does nothing, and later observers see a cleared flag. An entry
            // is hidden when StringUtils2.contains matches its level against "|" + memberLevel +
            // "|", and shown otherwise; a null memberLevel produces "|null|".
            for (int i=0;i<menuItems.size();i++){
                MenuEntry menuEntry = (MenuEntry)menuItems.get(i);
                if (StringUtils2.contains(menuEntry.getLevel(), "|"+ memberLevel +"|")){
                    menuEntry.getView().setVisibility(View.GONE);
                }else{
                    menuEntry.getView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Observer target for the SettingsViewModel autoScroll value. true re-enables stepping and
     * cancels any pending resume. false stops stepping and, unless a resume is already pending,
     * posts resumeAutoScroll after 3000 ms. Example: false at 0 s and again at 2 s still resumes
     * at 3 s, because the second call finds handler non-null and schedules nothing.
     */
    private void setAutoScrollEnabled(Boolean isScroll) {
        if (isScroll) {
            autoScrolling = true;
            if (handler != null) {
                // Cancelling and clearing handler lets the next pause schedule a fresh resume.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } else {
            autoScrolling = false;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                // This lambda runs after three seconds unless a true value arrives first and
                // removes it.
                handler.postDelayed(() -> resumeAutoScroll(), 3000);
            }
        }
    }

    /**
     * Resumes by setting autoScroll true in the view model, not by setting the flag directly. The
     * observer then calls setAutoScrollEnabled(true), which clears handler so the next pause can
     * schedule a new resume; other observers of the same LiveData see the change too.
     */
    private void resumeAutoScroll() {
        homeViewModel.setAutoScroll(true);
    }

    /**
     * Returns true if the device is not a low-RAM device and has a memory class of at least 128 MB.
     * @return boolean
     */
    boolean hasEnoughMemory() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes. A device reporting 96 MB, or flagged low-RAM, returns
        // false; one reporting 256 MB and not low-RAM returns true.
        return !(activityManager.isLowRamDevice() || activityManager.getMemoryClass() < 128);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        homeType = requireArguments().getInt("home");
        screenWidth = getScreenWidth(requireActivity());
        // Example: a 1080 px window gives itemWidth 540 normally. With too little memory,
        // screenWidth is first halved to 540, so itemWidth becomes 270.
        if (!hasEnoughMemory()) {
            screenWidth = screenWidth / 2;
        }

        itemWidth = screenWidth / 2;

        userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();
    }

    /**
     * Usable window width in pixels. From API 30 it is the current window bounds minus the left
     * and right system bar insets, counted even when the bars are hidden: bounds of 2400 with a
     * 126 px bar on one side give 2274. Older versions return the default display's widthPixels
     * with no inset subtraction.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets insets = windowMetrics.getWindowInsets();
            Insets insetsCompat = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            int insetsWidth = insetsCompat.left + insetsCompat.right;
            int screenWidth = windowMetrics.getBounds().width() - insetsWidth;
            return screenWidth;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics );
            return displayMetrics.widthPixels;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView avImageView = null; String temp;
        settings = new setting(requireActivity());
        // A new view starts with stepping allowed.
        autoScrolling = true;

        // The view model and mainHandler must exist before loadSliderBanners below, because
        // handleHomeResponse uses both when the response arrives.
        homeViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        // menuRouter receives the map loaded in onCreateView, before the next line loads the
        // session into the field again.
        menuRouter = new MenuNavigator(requireActivity(), userData);
        menuItems = new ArrayList();
        userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();
        balanceText = view.findViewById(R.id.lbsaldo);
        // Balance and commission text are guarded on "idmem" rather than on the value they read. A
        // session without a member id leaves these texts at their layout default.
        if (userData !=null && userData.get("idmem") != null){
            balanceText.setText(userData.get("saldo").toString());
            memberLevel = (String) userData.get("level");
        }

        commissionText = view.findViewById(R.id.lbkomisi);
        if (userData !=null && userData.get("idmem") != null){
            commissionText.setText(userData.get("komisi").toString());
            memberLevel = (String) userData.get("level");
        }

        flagViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        // Registered with the view lifecycle, so it stops with the view and only receives values
        // once the view is started, after the menu list below has been filled.
        flagViewModel.getBalanceRefresh().observe(getViewLifecycleOwner(), b -> { updateBalances(b); });

        // The commission, deposit and point buttons start fixed activities directly, without going
        // through menuRouter or level filtering.
        LinearLayout btn_komisi = view.findViewById(R.id.menukomisi);
        btn_komisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(requireActivity(), TukarKomisiActivity.class);
                startActivity(i);
            }
        });

        LinearLayout btn_deposit = view.findViewById(R.id.menudeposit);
        btn_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(requireActivity(), TiketDepositActivity.class);
                startActivity(i);
            }
        });

        pointText = view.findViewById(R.id.lbpoin);
        if (userData !=null && userData.get("poin") != null){
            pointText.setText(userData.get("poin").toString());
        }

        LinearLayout btn_point = view.findViewById(R.id.menupoin);
        btn_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(requireActivity(), TukarPoinActivity.class);
                startActivity(i);
            }
        });

        //Shortcut Menu
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_416494).into(avImageView = view.findViewById(R.id.img416494));
        // Each shortcut follows the same three steps. Glide loads the icon resource into its
        // ImageView, the click handler passes a fixed code to menuRouter.openMenu, and a MenuEntry
        // with that code and the button is added to menuItems so level filtering can hide it. A
        // new shortcut needs all three, plus matching image and button ids in the layout and an
        // openMenu method.
        LinearLayout btn_416494 = view.findViewById(R.id.menu416494); btn_416494.setOnClickListener(this::openMenu416494); menuItems.add(new MenuEntry("416494", "", btn_416494));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_416497).into(avImageView = view.findViewById(R.id.img416497));
        LinearLayout btn_416497 = view.findViewById(R.id.menu416497); btn_416497.setOnClickListener(this::openMenu416497); menuItems.add(new MenuEntry("416497", "", btn_416497));

        // From here on icons are decoded at 144 by 144 pixels; the first two load at the size
        // Glide takes from their ImageView.
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410801).override(144,144).into(avImageView = view.findViewById(R.id.img410801));
        LinearLayout btn_410801 = view.findViewById(R.id.menu410801); btn_410801.setOnClickListener(this::openMenu410801); menuItems.add(new MenuEntry("410801", "", btn_410801));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410802).override(144,144).into(avImageView = view.findViewById(R.id.img410802));
        LinearLayout btn_410802 = view.findViewById(R.id.menu410802); btn_410802.setOnClickListener(this::openMenu410802); menuItems.add(new MenuEntry("410802", "", btn_410802));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_417636).override(144,144).into(avImageView = view.findViewById(R.id.img417636));
        LinearLayout btn_417636 = view.findViewById(R.id.menu417636); btn_417636.setOnClickListener(this::openMenu417636); menuItems.add(new MenuEntry("417636", "", btn_417636));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410803).override(144,144).into(avImageView = view.findViewById(R.id.img410803));
        LinearLayout btn_410803 = view.findViewById(R.id.menu410803); btn_410803.setOnClickListener(this::openMenu410803); menuItems.add(new MenuEntry("410803", "", btn_410803));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410805).override(144,144).into(avImageView = view.findViewById(R.id.img410805));
        LinearLayout btn_410805 = view.findViewById(R.id.menu410805); btn_410805.setOnClickListener(this::openMenu410805); menuItems.add(new MenuEntry("410805", "", btn_410805));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_411627).override(144,144).into(avImageView = view.findViewById(R.id.img411627));
        LinearLayout btn_411627 = view.findViewById(R.id.menu411627); btn_411627.setOnClickListener(this::openMenu411627); menuItems.add(new MenuEntry("411627", "", btn_411627));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413008).override(144,144).into(avImageView = view.findViewById(R.id.img413008));
        LinearLayout btn_413008 = view.findViewById(R.id.menu413008); btn_413008.setOnClickListener(this::openMenu413008); menuItems.add(new MenuEntry("413008", "", btn_413008));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419043).override(144,144).into(avImageView = view.findViewById(R.id.img419043));
        LinearLayout btn_419043 = view.findViewById(R.id.menu419043); btn_419043.setOnClickListener(this::openMenu419043); menuItems.add(new MenuEntry("419043", "", btn_419043));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419048).override(144,144).into(avImageView = view.findViewById(R.id.img419048));
        LinearLayout btn_419048 = view.findViewById(R.id.menu419048); btn_419048.setOnClickListener(this::openMenu419048); menuItems.add(new MenuEntry("419048", "", btn_419048));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419050).override(144,144).into(avImageView = view.findViewById(R.id.img419050));
        LinearLayout btn_419050 = view.findViewById(R.id.menu419050); btn_419050.setOnClickListener(this::openMenu419050); menuItems.add(new MenuEntry("419050", "", btn_419050));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419049).override(144,144).into(avImageView = view.findViewById(R.id.img419049));
        LinearLayout btn_419049 = view.findViewById(R.id.menu419049); btn_419049.setOnClickListener(this::openMenu419049); menuItems.add(new MenuEntry("419049", "", btn_419049));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419051).override(144,144).into(avImageView = view.findViewById(R.id.img419051));
        LinearLayout btn_419051 = view.findViewById(R.id.menu419051); btn_419051.setOnClickListener(this::openMenu419051); menuItems.add(new MenuEntry("419051", "", btn_419051));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413019).override(144,144).into(avImageView = view.findViewById(R.id.img413019));
        LinearLayout btn_413019 = view.findViewById(R.id.menu413019); btn_413019.setOnClickListener(this::openMenu413019); menuItems.add(new MenuEntry("413019", "", btn_413019));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419028).override(144,144).into(avImageView = view.findViewById(R.id.img419028));
        LinearLayout btn_419028 = view.findViewById(R.id.menu419028); btn_419028.setOnClickListener(this::openMenu419028); menuItems.add(new MenuEntry("419028", "", btn_419028));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413024).override(144,144).into(avImageView = view.findViewById(R.id.img413024));
        LinearLayout btn_413024 = view.findViewById(R.id.menu413024); btn_413024.setOnClickListener(this::openMenu413024); menuItems.add(new MenuEntry("413024", "", btn_413024));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413026).override(144,144).into(avImageView = view.findViewById(R.id.img413026));
        LinearLayout btn_413026 = view.findViewById(R.id.menu413026); btn_413026.setOnClickListener(this::openMenu413026); menuItems.add(new MenuEntry("413026", "", btn_413026));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413025).override(144,144).into(avImageView = view.findViewById(R.id.img413025));
        LinearLayout btn_413025 = view.findViewById(R.id.menu413025); btn_413025.setOnClickListener(this::openMenu413025); menuItems.add(new MenuEntry("413025", "", btn_413025));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413027).override(144,144).into(avImageView = view.findViewById(R.id.img413027));
        LinearLayout btn_413027 = view.findViewById(R.id.menu413027); btn_413027.setOnClickListener(this::openMenu413027); menuItems.add(new MenuEntry("413027", "", btn_413027));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419029).override(144,144).into(avImageView = view.findViewById(R.id.img419029));
        LinearLayout btn_419029 = view.findViewById(R.id.menu419029); btn_419029.setOnClickListener(this::openMenu419029); menuItems.add(new MenuEntry("419029", "", btn_419029));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419521).override(144,144).into(avImageView = view.findViewById(R.id.img419521));
        LinearLayout btn_419521 = view.findViewById(R.id.menu419521); btn_419521.setOnClickListener(this::openMenu419521); menuItems.add(new MenuEntry("419521", "", btn_419521));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413023).override(144,144).into(avImageView = view.findViewById(R.id.img413023));
        LinearLayout btn_413023 = view.findViewById(R.id.menu413023); btn_413023.setOnClickListener(this::openMenu413023); menuItems.add(new MenuEntry("413023", "", btn_413023));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410804).override(144,144).into(avImageView = view.findViewById(R.id.img410804));
        LinearLayout btn_410804 = view.findViewById(R.id.menu410804); btn_410804.setOnClickListener(this::openMenu410804); menuItems.add(new MenuEntry("410804", "", btn_410804));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410806).override(144,144).into(avImageView = view.findViewById(R.id.img410806));
        LinearLayout btn_410806 = view.findViewById(R.id.menu410806); btn_410806.setOnClickListener(this::openMenu410806); menuItems.add(new MenuEntry("410806", "", btn_410806));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410807).override(144,144).into(avImageView = view.findViewById(R.id.img410807));
        LinearLayout btn_410807 = view.findViewById(R.id.menu410807); btn_410807.setOnClickListener(this::openMenu410807); menuItems.add(new MenuEntry("410807", "", btn_410807));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410808).override(144,144).into(avImageView = view.findViewById(R.id.img410808));
        LinearLayout btn_410808 = view.findViewById(R.id.menu410808); btn_410808.setOnClickListener(this::openMenu410808); menuItems.add(new MenuEntry("410808", "", btn_410808));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419052).override(144,144).into(avImageView = view.findViewById(R.id.img419052));
        LinearLayout btn_419052 = view.findViewById(R.id.menu419052); btn_419052.setOnClickListener(this::openMenu419052); menuItems.add(new MenuEntry("419052", "", btn_419052));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419053).override(144,144).into(avImageView = view.findViewById(R.id.img419053));
        LinearLayout btn_419053 = view.findViewById(R.id.menu419053); btn_419053.setOnClickListener(this::openMenu419053); menuItems.add(new MenuEntry("419053", "", btn_419053));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413004).override(144,144).into(avImageView = view.findViewById(R.id.img413004));
        LinearLayout btn_413004 = view.findViewById(R.id.menu413004); btn_413004.setOnClickListener(this::openMenu413004); menuItems.add(new MenuEntry("413004", "", btn_413004));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413005).override(144,144).into(avImageView = view.findViewById(R.id.img413005));
        LinearLayout btn_413005 = view.findViewById(R.id.menu413005); btn_413005.setOnClickListener(this::openMenu413005); menuItems.add(new MenuEntry("413005", "", btn_413005));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419054).override(144,144).into(avImageView = view.findViewById(R.id.img419054));
        LinearLayout btn_419054 = view.findViewById(R.id.menu419054); btn_419054.setOnClickListener(this::openMenu419054); menuItems.add(new MenuEntry("419054", "", btn_419054));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413007).override(144,144).into(avImageView = view.findViewById(R.id.img413007));
        LinearLayout btn_413007 = view.findViewById(R.id.menu413007); btn_413007.setOnClickListener(this::openMenu413007); menuItems.add(new MenuEntry("413007", "", btn_413007));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413006).override(144,144).into(avImageView = view.findViewById(R.id.img413006));
        LinearLayout btn_413006 = view.findViewById(R.id.menu413006); btn_413006.setOnClickListener(this::openMenu413006); menuItems.add(new MenuEntry("413006", "", btn_413006));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419706).override(144,144).into(avImageView = view.findViewById(R.id.img419706));
        LinearLayout btn_419706 = view.findViewById(R.id.menu419706); btn_419706.setOnClickListener(this::openMenu419706); menuItems.add(new MenuEntry("419706", "", btn_419706));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413021).override(144,144).into(avImageView = view.findViewById(R.id.img413021));
        LinearLayout btn_413021 = view.findViewById(R.id.menu413021); btn_413021.setOnClickListener(this::openMenu413021); menuItems.add(new MenuEntry("413021", "", btn_413021));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413022).override(144,144).into(avImageView = view.findViewById(R.id.img413022));
        LinearLayout btn_413022 = view.findViewById(R.id.menu413022); btn_413022.setOnClickListener(this::openMenu413022); menuItems.add(new MenuEntry("413022", "", btn_413022));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410811).override(144,144).into(avImageView = view.findViewById(R.id.img410811));
        LinearLayout btn_410811 = view.findViewById(R.id.menu410811); btn_410811.setOnClickListener(this::openMenu410811); menuItems.add(new MenuEntry("410811", "", btn_410811));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_410812).override(144,144).into(avImageView = view.findViewById(R.id.img410812));
        LinearLayout btn_410812 = view.findViewById(R.id.menu410812); btn_410812.setOnClickListener(this::openMenu410812); menuItems.add(new MenuEntry("410812", "", btn_410812));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413020).override(144,144).into(avImageView = view.findViewById(R.id.img413020));
        LinearLayout btn_413020 = view.findViewById(R.id.menu413020); btn_413020.setOnClickListener(this::openMenu413020); menuItems.add(new MenuEntry("413020", "", btn_413020));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413009).override(144,144).into(avImageView = view.findViewById(R.id.img413009));
        LinearLayout btn_413009 = view.findViewById(R.id.menu413009); btn_413009.setOnClickListener(this::openMenu413009); menuItems.add(new MenuEntry("413009", "", btn_413009));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413010).override(144,144).into(avImageView = view.findViewById(R.id.img413010));
        LinearLayout btn_413010 = view.findViewById(R.id.menu413010); btn_413010.setOnClickListener(this::openMenu413010); menuItems.add(new MenuEntry("413010", "", btn_413010));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413012).override(144,144).into(avImageView = view.findViewById(R.id.img413012));
        LinearLayout btn_413012 = view.findViewById(R.id.menu413012); btn_413012.setOnClickListener(this::openMenu413012); menuItems.add(new MenuEntry("413012", "", btn_413012));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413013).override(144,144).into(avImageView = view.findViewById(R.id.img413013));
        LinearLayout btn_413013 = view.findViewById(R.id.menu413013); btn_413013.setOnClickListener(this::openMenu413013); menuItems.add(new MenuEntry("413013", "", btn_413013));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413014).override(144,144).into(avImageView = view.findViewById(R.id.img413014));
        LinearLayout btn_413014 = view.findViewById(R.id.menu413014); btn_413014.setOnClickListener(this::openMenu413014); menuItems.add(new MenuEntry("413014", "", btn_413014));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413015).override(144,144).into(avImageView = view.findViewById(R.id.img413015));
        LinearLayout btn_413015 = view.findViewById(R.id.menu413015); btn_413015.setOnClickListener(this::openMenu413015); menuItems.add(new MenuEntry("413015", "", btn_413015));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413016).override(144,144).into(avImageView = view.findViewById(R.id.img413016));
        LinearLayout btn_413016 = view.findViewById(R.id.menu413016); btn_413016.setOnClickListener(this::openMenu413016); menuItems.add(new MenuEntry("413016", "", btn_413016));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413017).override(144,144).into(avImageView = view.findViewById(R.id.img413017));
        LinearLayout btn_413017 = view.findViewById(R.id.menu413017); btn_413017.setOnClickListener(this::openMenu413017); menuItems.add(new MenuEntry("413017", "", btn_413017));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419055).override(144,144).into(avImageView = view.findViewById(R.id.img419055));
        LinearLayout btn_419055 = view.findViewById(R.id.menu419055); btn_419055.setOnClickListener(this::openMenu419055); menuItems.add(new MenuEntry("419055", "", btn_419055));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419057).override(144,144).into(avImageView = view.findViewById(R.id.img419057));
        LinearLayout btn_419057 = view.findViewById(R.id.menu419057); btn_419057.setOnClickListener(this::openMenu419057); menuItems.add(new MenuEntry("419057", "", btn_419057));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_419056).override(144,144).into(avImageView = view.findViewById(R.id.img419056));
        LinearLayout btn_419056 = view.findViewById(R.id.menu419056); btn_419056.setOnClickListener(this::openMenu419056); menuItems.add(new MenuEntry("419056", "", btn_419056));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413018).override(144,144).into(avImageView = view.findViewById(R.id.img413018));
        LinearLayout btn_413018 = view.findViewById(R.id.menu413018); btn_413018.setOnClickListener(this::openMenu413018); menuItems.add(new MenuEntry("413018", "", btn_413018));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413029).override(144,144).into(avImageView = view.findViewById(R.id.img413029));
        LinearLayout btn_413029 = view.findViewById(R.id.menu413029); btn_413029.setOnClickListener(this::openMenu413029); menuItems.add(new MenuEntry("413029", "", btn_413029));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413028).override(144,144).into(avImageView = view.findViewById(R.id.img413028));
        LinearLayout btn_413028 = view.findViewById(R.id.menu413028); btn_413028.setOnClickListener(this::openMenu413028); menuItems.add(new MenuEntry("413028", "", btn_413028));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413031).override(144,144).into(avImageView = view.findViewById(R.id.img413031));
        LinearLayout btn_413031 = view.findViewById(R.id.menu413031); btn_413031.setOnClickListener(this::openMenu413031); menuItems.add(new MenuEntry("413031", "", btn_413031));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_413032).override(144,144).into(avImageView = view.findViewById(R.id.img413032));
        LinearLayout btn_413032 = view.findViewById(R.id.menu413032); btn_413032.setOnClickListener(this::openMenu413032); menuItems.add(new MenuEntry("413032", "", btn_413032));

        // Banner request: type "1" is sent to the server, slider type "3" picks the zoom layout,
        // auto-scroll is on with a 5000 ms interval, and the adapter item width is a fixed 130
        // rather than the itemWidth field.
        RecyclerView sliderView = view.findViewById(R.id.sliderbanner);
        loadSliderBanners("1", sliderView, "3", true, 5000, 130);

        flashNewsView = view.findViewById(R.id.flashnews);
        userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();
        // The placeholders [idmember], [saldo], [komisi], [poin] and [nama] are replaced with
        // session values; a placeholder whose key is missing stays as literal text. Example:
        // "Saldo [saldo]" with saldo "5000" becomes "Saldo 5000". Without a "flashnews" key the
        // view keeps its layout text and memberLevel is not updated here.
        if (userData !=null && userData.get("flashnews") != null){
            temp = userData.get("flashnews").toString();
            if (userData !=null && userData.get("idmem") != null){
                temp = temp.replace("[idmember]",userData.get("idmem").toString());
            }
            if (userData !=null && userData.get("saldo") != null){
                temp = temp.replace("[saldo]",userData.get("saldo").toString());
            }
            if (userData !=null && userData.get("komisi") != null){
                temp = temp.replace("[komisi]",userData.get("komisi").toString());
            }
            if (userData !=null && userData.get("poin") != null){
                temp = temp.replace("[poin]",userData.get("poin").toString());
            }
            if (userData !=null && userData.get("nama") != null){
                temp = temp.replace("[nama]",userData.get("nama").toString());
            }
            flashNewsView.setText(temp);
            // A TextView with marquee ellipsizing only scrolls while it is selected.
            flashNewsView.setSelected(true);
            if (userData !=null && userData.get("level") != null){
                memberLevel = userData.get("level").toString();
            }
        }

        // LiveData delivers any value already set once the view starts, so a menu code posted
        // before this screen appeared is opened then, and the current auto-scroll state is
        // applied.
        homeViewModel.getMessage().observe(getViewLifecycleOwner(), m -> { openMenuByCode(m); });
        homeViewModel.getAutoScroll().observe(getViewLifecycleOwner(), s -> { setAutoScrollEnabled(s); });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching; the fragment manager adds it to the container.
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // This reload replaces the map from onCreate, and it is this map that menuRouter receives
        // in onViewCreated.
        userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        autoScrolling = true;
        String temp;
        // Each resume rereads the session and repeats the flash news templating from
        // onViewCreated, then refreshes balance, commission, points and menu visibility. Values
        // saved to the session while the fragment was paused therefore show when it returns. The
        // views used here are assigned in onViewCreated, which the lifecycle runs before onResume.
        userData = new HashMap<>(); userSession = SessionManager.getInstance(requireActivity()); userData = userSession.getUserDetails();
        if (userData !=null && userData.get("flashnews") != null){
            temp = userData.get("flashnews").toString();
            if (userData !=null && userData.get("idmem") != null){
                temp = temp.replace("[idmember]",userData.get("idmem").toString());
            }
            if (userData !=null && userData.get("saldo") != null){
                temp = temp.replace("[saldo]",userData.get("saldo").toString());
            }
            if (userData !=null && userData.get("komisi") != null){
                temp = temp.replace("[komisi]",userData.get("komisi").toString());
            }
            if (userData !=null && userData.get("poin") != null){
                temp = temp.replace("[poin]",userData.get("poin").toString());
            }
            if (userData !=null && userData.get("nama") != null){
                temp = temp.replace("[nama]",userData.get("nama").toString());
            }
            flashNewsView.setText(temp);
            flashNewsView.setSelected(true);
            if (userData !=null && userData.get("level") != null){
                memberLevel = userData.get("level").toString();
            }
        }

        if (userData !=null && userData.get("saldo") != null){
            balanceText.setText(userData.get("saldo").toString());
        }
        if (userData !=null && userData.get("komisi") != null){
            commissionText.setText(userData.get("komisi").toString());
        }
        if (userData !=null && userData.get("poin") != null){
            pointText.setText(userData.get("poin").toString());
        }

        //cek level member
        if (userData !=null && userData.get("level") != null){
            // Unlike updateBalances, visibility changes only when the session has a level;
            // otherwise the menus keep their current state.
            memberLevel = userData.get("level").toString();
            for (int i=0;i<menuItems.size();i++){
                MenuEntry menuEntry = (MenuEntry)menuItems.get(i);
                if (StringUtils2.contains(menuEntry.getLevel(), "|"+ memberLevel +"|")){
                    menuEntry.getView().setVisibility(View.GONE);
                }else{
                    menuEntry.getView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the gate changes. The auto-scroll Runnables stay queued on mainHandler and start
        // stepping again when onResume sets the flag true.
        autoScrolling = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same gate as onPause; the loop keeps rescheduling while stopped.
        autoScrolling = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the initial step and every auto-scroll loop, which hold the old RecyclerView and
        // layout manager. A new view starts fresh loops from its own banner request.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoScrolling = false;
        // Both handlers are cleared, so neither a pending step nor a pending three-second resume
        // runs after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * One handler per shortcut button, each passing its fixed code to menuRouter.openMenu. The
     * codes match the ones given to the MenuEntry objects in onViewCreated, and MenuNavigator
     * decides what each code opens.
     */
    private void openMenu416494(View v) { menuRouter.openMenu("416494"); }
    private void openMenu416497(View v) { menuRouter.openMenu("416497"); }
    private void openMenu410801(View v) { menuRouter.openMenu("410801"); }
    private void openMenu410802(View v) { menuRouter.openMenu("410802"); }
    private void openMenu417636(View v) { menuRouter.openMenu("417636"); }
    private void openMenu410803(View v) { menuRouter.openMenu("410803"); }
    private void openMenu410805(View v) { menuRouter.openMenu("410805"); }
    private void openMenu411627(View v) { menuRouter.openMenu("411627"); }
    private void openMenu413008(View v) { menuRouter.openMenu("413008"); }
    private void openMenu419043(View v) { menuRouter.openMenu("419043"); }
    private void openMenu419048(View v) { menuRouter.openMenu("419048"); }
    private void openMenu419050(View v) { menuRouter.openMenu("419050"); }
    private void openMenu419049(View v) { menuRouter.openMenu("419049"); }
    private void openMenu419051(View v) { menuRouter.openMenu("419051"); }
    private void openMenu413019(View v) { menuRouter.openMenu("413019"); }
    private void openMenu419028(View v) { menuRouter.openMenu("419028"); }
    private void openMenu413024(View v) { menuRouter.openMenu("413024"); }
    private void openMenu413026(View v) { menuRouter.openMenu("413026"); }
    private void openMenu413025(View v) { menuRouter.openMenu("413025"); }
    private void openMenu413027(View v) { menuRouter.openMenu("413027"); }
    private void openMenu419029(View v) { menuRouter.openMenu("419029"); }
    private void openMenu419521(View v) { menuRouter.openMenu("419521"); }
    private void openMenu413023(View v) { menuRouter.openMenu("413023"); }
    private void openMenu410804(View v) { menuRouter.openMenu("410804"); }
    private void openMenu410806(View v) { menuRouter.openMenu("410806"); }
    private void openMenu410807(View v) { menuRouter.openMenu("410807"); }
    private void openMenu410808(View v) { menuRouter.openMenu("410808"); }
    private void openMenu419052(View v) { menuRouter.openMenu("419052"); }
    private void openMenu419053(View v) { menuRouter.openMenu("419053"); }
    private void openMenu413004(View v) { menuRouter.openMenu("413004"); }
    private void openMenu413005(View v) { menuRouter.openMenu("413005"); }
    private void openMenu419054(View v) { menuRouter.openMenu("419054"); }
    private void openMenu413007(View v) { menuRouter.openMenu("413007"); }
    private void openMenu413006(View v) { menuRouter.openMenu("413006"); }
    private void openMenu419706(View v) { menuRouter.openMenu("419706"); }
    private void openMenu413021(View v) { menuRouter.openMenu("413021"); }
    private void openMenu413022(View v) { menuRouter.openMenu("413022"); }
    private void openMenu410811(View v) { menuRouter.openMenu("410811"); }
    private void openMenu410812(View v) { menuRouter.openMenu("410812"); }
    private void openMenu413020(View v) { menuRouter.openMenu("413020"); }
    private void openMenu413009(View v) { menuRouter.openMenu("413009"); }
    private void openMenu413010(View v) { menuRouter.openMenu("413010"); }
    private void openMenu413012(View v) { menuRouter.openMenu("413012"); }
    private void openMenu413013(View v) { menuRouter.openMenu("413013"); }
    private void openMenu413014(View v) { menuRouter.openMenu("413014"); }
    private void openMenu413015(View v) { menuRouter.openMenu("413015"); }
    private void openMenu413016(View v) { menuRouter.openMenu("413016"); }
    private void openMenu413017(View v) { menuRouter.openMenu("413017"); }
    private void openMenu419055(View v) { menuRouter.openMenu("419055"); }
    private void openMenu419057(View v) { menuRouter.openMenu("419057"); }
    private void openMenu419056(View v) { menuRouter.openMenu("419056"); }
    private void openMenu413018(View v) { menuRouter.openMenu("413018"); }
    private void openMenu413029(View v) { menuRouter.openMenu("413029"); }
    private void openMenu413028(View v) { menuRouter.openMenu("413028"); }
    private void openMenu413031(View v) { menuRouter.openMenu("413031"); }
    private void openMenu413032(View v) { menuRouter.openMenu("413032"); }
}
