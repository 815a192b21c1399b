/*
 * Lists the member's scheduled transactions and lets the user add, edit, activate, resume or
 * delete them through a form dialog and popup menus, next to a bottom sheet of service shortcuts
 * filtered by the member's level. A listing runs loadSchedules → LoadScheduleTask through
 * ApiClient.executeAsync → handleSubmitResponse → deliverResult → onResult, which replaces or
 * extends the rows behind the ListView. Actions run submitScheduleAction → SendSimpleTask →
 * handleActionResponse, and form saves run showScheduleForm → confirmSubmit → submitIfValid →
 * submitScheduleForm → SendTransactionTask → handleFormResponse. The form's state lives in
 * instance fields that showScheduleForm and the pickers write and SendTransactionTask reads.
 */
package com.quasarix.otoreport;

import app.home.MenuNavigator;
import app.home.ResultCallback;
import app.home.ScheduleAdapter;
import app.home.ScheduleTypeAdapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.ResponseHelper;
import com.quasarix.otoreport.library.JSONParser;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.setting;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendesk.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultCallback so deliverResult can hand parsed listing replies to onResult through
 * resultListener, and OnItemSelectedListener so both form spinners report into dayOfWeek and
 * dayOfMonth. Every network step has the same shape: build a non-cancelable progress dialog, run a
 * Callable through ApiClient.executeAsync, then choose a result or dialog path from the JSON keys
 * the reply carries, dismissing the progress dialog on each path.
 */
public class JadwalTrxActivity extends AppCompatActivity implements ResultCallback, AdapterView.OnItemSelectedListener {

    /**
     * Session store; the background tasks and response handlers reassign it from
     * SessionManager.getInstance before they read or update the session.
     */
    SessionManager database;
    GlobalVariables globalVariables;
    /**
     * Copied from the session's "idmem" value in onCreate; the background tasks read "idmem" from
     * the session again instead of using this copy.
     */
    String memberId;
    /**
     * Session value "kunci", passed as the second argument to ResponseHelper.encrypt for the form
     * and action values in SendSimpleTask and SendTransactionTask.
     */
    String key;
    /**
     * Session "level", wrapped in pipes and matched against each shortcut's code in onCreate to
     * decide whether that shortcut stays visible.
     */
    private String level;
    /**
     * Preference "pesanalertaktif", true when unset; when false the status receiver shows nothing
     * for alert broadcasts.
     */
    boolean alertsEnabled;
    /**
     * Value of reply key "0110" from the last non-empty listing. onResult compares it with the
     * "1001" total to decide on a show-more row, and the show-more click sends it as the next
     * start row.
     */
    int totalCount = 0;
    /**
     * Start row last requested through show-more; reset to 0 when a page with totalCount of at
     * most 20 replaces the list. The show-more click removes its placeholder row only while this
     * differs from totalCount.
     */
    int currentPage = 0;
    /**
     * HashMap rows behind the ScheduleAdapter, each holding the string keys onResult writes; the
     * show-more placeholder has iddata "showmore". The click handlers index this list by the
     * tapped position, so it has to match what the adapter shows.
     */
    ArrayList items;
    ScheduleAdapter adapter;
    String searchText = "";
    /**
     * Set to "main" when the launching intent has extra back="main"; onBackPressed then opens
     * MainActivity with a home refresh instead of the default back behaviour.
     */
    String backTarget = "";
    HashMap userData = new HashMap<>();
    /**
     * Form dialog from the latest showScheduleForm call; dismissForm, reloadAfterAction and
     * dismissAndReload close whichever form this holds at that moment.
     */
    private AlertDialog dialog;
    /**
     * Receiver of listing results; onCreate sets it to this activity and deliverResult calls it,
     * so it has to be set before the first listing reply is delivered.
     */
    public ResultCallback resultListener = null;
    /**
     * extra1 to extra3 hold the three filter values of the latest LoadScheduleTask, written on the
     * task's thread and read by deliverResult, which passes them to onResult so the show-more
     * click can ask for the next page with the same filter.
     */
    String extra1;
    String extra2;
    String extra3;

    /**
     * Tab strip adapter for the repeat frequency; each showScheduleForm builds a new one bound to
     * that form's panels, and a selected position p stands for scheduleType p+1.
     */
    private ScheduleTypeAdapter tabAdapter;
    /**
     * Tab titles, in the order selectTab maps to scheduleType "1", "2" and "3".
     */
    private ArrayList tabTitles = new ArrayList<>();
    /**
     * Once-or-repeat choice: "1" when the once radio is checked, "2" for repeat, or the stored
     * "jenis" when editing. It is sent unencrypted under key "3010", and submitIfValid picks its
     * checks by it.
     */
    private String transactionType = "1";
    /**
     * Start date text in "d MMM yyyy" form, set by the form default, a stored schedule or the date
     * picker; submitIfValid requires it only when transactionType is "1".
     */
    private String startDate = "";
    /**
     * Repeat frequency "1", "2" or "3", matching tab positions 0 to 2; the repeat radio and an
     * edit without a stored frequency both reset it to "2".
     */
    private String scheduleType = "2";
    /**
     * Start time shared by all four time fields. Form defaults use "HH:mm", while the picker
     * callbacks join hour and minute without padding, so 9:05 is stored as "9:5"; the last picker
     * used decides what is sent.
     */
    private String startTime = "";
    /**
     * Weekday "1" to "7", the weekday spinner position plus one; showScheduleForm defaults it from
     * calendar when the stored value is empty.
     */
    private String dayOfWeek = "";
    /**
     * Day of month "1" to "28", the day spinner position plus one, since the spinner offers only
     * 28 entries.
     */
    private String dayOfMonth = "";
    /**
     * "B" for a new schedule and "E" for an edit, chosen in showScheduleForm by whether "jenis" is
     * empty, and sent unencrypted under key "j101".
     */
    private String editMode = "";
    /**
     * Schedule id for edits and popup actions; cleared for new schedules, so SendTransactionTask
     * then sends an empty "k001".
     */
    private String scheduleId = "";

    private String productName = "";
    private String providerName = "";
    /**
     * One Calendar created with the activity and reused: setDateText moves its date, the date
     * picker opens on it, and showScheduleForm derives the default weekday, day and start time
     * from it. Nothing resets it to the current time after creation.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Date picker callback; showScheduleForm rebinds it to the date field of the form it builds,
     * and showDatePicker uses whichever binding is current.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Seven weekday labels from string resources, shared by every form's weekday spinner.
     */
    ArrayAdapter weekdayAdapter;
    ArrayAdapter dayAdapter;
    /**
     * dateFormat and timeFormat use Locale.US, so month abbreviations and digits ignore the device
     * locale; dateTimeFormat reads stored "tanggal" values in "yyyy-MM-dd HH:mm:ss" form.
     */
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    SimpleDateFormat dateTimeFormat;

    /**
     * Supplies serverUrl and the client key, name and code that SendSimpleTask and
     * SendTransactionTask add to every request.
     */
    setting settings;
    /**
     * MenuEntry objects pairing each shortcut code with its view; filled in onCreate and walked
     * once by the level filter.
     */
    private ArrayList menuItems;
    private BottomSheetBehavior bottomSheet;
    /**
     * Mirrors whether the bottom sheet is expanded; the root touch handler and onBackPressed
     * collapse the sheet first while it is true.
     */
    boolean sheetExpanded = false;

    /**
     * productCode through quantityTitle are the form payload: filled from intent extras in
     * onCreate or from showScheduleForm arguments, and read by SendTransactionTask when it runs.
     * productCode also satisfies submitIfValid's id-or-product rule for new schedules.
     */
    private String productCode = "";
    private String destination = "";
    private String endUser = "";
    private String quantity = "";
    private String destinationNote = "";
    private String endUserTitle = "";
    private String quantityTitle = "";
    /**
     * Parsed "output" extra and its "0101" array, searched in onCreate for the row whose "kode"
     * equals productCode.
     */
    private JSONObject objectApi = null;
    private JSONArray arrayApi;
    /**
     * Opens the shortcut codes from the bottom sheet; built with the session map and the string
     * "1".
     */
    MenuNavigator requestSender;
    /**
     * Static holder of the reply last returned by SendSimpleTask or SendTransactionTask,
     * overwritten on every call.
     */
    static JSONObject lastResponse;

    /**
     * Builds the screen in a fixed order: toolbar and session data, bottom sheet and
     * level-filtered shortcuts, empty list adapter, form spinner adapters and date formats, then
     * the first listing or a search, and finally an optional form opened from intent extras.
     * showScheduleForm uses the spinner adapters, tab titles and formats, so the form step has to
     * stay after their setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal_trx);
        Toolbar toolbar = findViewById(R.id.toolbar19110);
        setSupportActionBar(toolbar);

        // The application object doubles as GlobalVariables; this activity registers itself as
        // current here and again in onResume.
        globalVariables = (GlobalVariables) getApplicationContext();
        globalVariables.setCurrentActivity(this);

        settings = new setting(this);
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(v -> goBackToMain(v));

        database = SessionManager.getInstance(getApplicationContext());
        // User details come from the session as a HashMap; "idmem", "kunci" and "level" are cast
        // to String, so a missing key leaves that field null.
        userData = database.getUserDetails();
        memberId = (String)userData.get("idmem");
        key = (String)userData.get("kunci");
        level = (String) userData.get("level");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        alertsEnabled = prefs.getBoolean("pesanalertaktif", true);

        // Touching the root layout collapses an open sheet and hides the keyboard; the handler
        // returns false, so the touch is not consumed.
        findViewById(R.id.jadwaltrx).setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));

        requestSender = new MenuNavigator(this, userData, "1");
        menuItems = new ArrayList();
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.layoutsheet));
        // While expanded the sheet cannot be dragged, so it closes only through the icon, the back
        // key or a root touch; every other state makes it draggable again. sheetExpanded tracks
        // the state for those three paths.
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheetView, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setDraggable(false);
                    sheetExpanded = true;
                } else {
                    bottomSheet.setDraggable(true);
                    sheetExpanded = false;
                }
            }

            @Override
            public void onSlide(View sheetView, float slideOffset) {

            }
        });
        // The sheet's icon collapses it, which the callback above turns back into a draggable
        // state.
        findViewById(R.id.imgicon).setOnClickListener(v -> collapseSheet(v));

        // Every shortcut follows the same three steps: Glide loads its mipmap icon at 144 by 144
        // pixels into the matching image view, the layout's click opens that code through
        // requestSender, and a MenuEntry with the same code joins menuItems so the level filter
        // below can hide it. A new shortcut needs all three plus its launchService method and its
        // views in the layout.
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_416494).override(144, 144).into((ImageView) findViewById(R.id.img416494));
        LinearLayout menu416494 = findViewById(R.id.menu416494);
        menu416494.setOnClickListener(v -> launchService416494(v));
        menuItems.add(new MenuEntry("416494", "", menu416494));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_416497).override(144, 144).into((ImageView) findViewById(R.id.img416497));
        LinearLayout menu416497 = findViewById(R.id.menu416497);
        menu416497.setOnClickListener(v -> launchService416497(v));
        menuItems.add(new MenuEntry("416497", "", menu416497));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410801).override(144, 144).into((ImageView) findViewById(R.id.img410801));
        LinearLayout menu410801 = findViewById(R.id.menu410801);
        menu410801.setOnClickListener(v -> launchService410801(v));
        menuItems.add(new MenuEntry("410801", "", menu410801));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410802).override(144, 144).into((ImageView) findViewById(R.id.img410802));
        LinearLayout menu410802 = findViewById(R.id.menu410802);
        menu410802.setOnClickListener(v -> launchService410802(v));
        menuItems.add(new MenuEntry("410802", "", menu410802));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_417636).override(144, 144).into((ImageView) findViewById(R.id.img417636));
        LinearLayout menu417636 = findViewById(R.id.menu417636);
        menu417636.setOnClickListener(v -> launchService417636(v));
        menuItems.add(new MenuEntry("417636", "", menu417636));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410803).override(144, 144).into((ImageView) findViewById(R.id.img410803));
        LinearLayout menu410803 = findViewById(R.id.menu410803);
        menu410803.setOnClickListener(v -> launchService410803(v));
        menuItems.add(new MenuEntry("410803", "", menu410803));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410805).override(144, 144).into((ImageView) findViewById(R.id.img410805));
        LinearLayout menu410805 = findViewById(R.id.menu410805);
        menu410805.setOnClickListener(v -> launchService410805(v));
        menuItems.add(new MenuEntry("410805", "", menu410805));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_411627).override(144, 144).into((ImageView) findViewById(R.id.img411627));
        LinearLayout menu411627 = findViewById(R.id.menu411627);
        menu411627.setOnClickListener(v -> launchService411627(v));
        menuItems.add(new MenuEntry("411627", "", menu411627));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413008).override(144, 144).into((ImageView) findViewById(R.id.img413008));
        LinearLayout menu413008 = findViewById(R.id.menu413008);
        menu413008.setOnClickListener(v -> launchService413008(v));
        menuItems.add(new MenuEntry("413008", "", menu413008));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419043).override(144, 144).into((ImageView) findViewById(R.id.img419043));
        LinearLayout menu419043 = findViewById(R.id.menu419043);
        menu419043.setOnClickListener(v -> launchService419043(v));
        menuItems.add(new MenuEntry("419043", "", menu419043));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419048).override(144, 144).into((ImageView) findViewById(R.id.img419048));
        LinearLayout menu419048 = findViewById(R.id.menu419048);
        menu419048.setOnClickListener(v -> launchService419048(v));
        menuItems.add(new MenuEntry("419048", "", menu419048));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419050).override(144, 144).into((ImageView) findViewById(R.id.img419050));
        LinearLayout menu419050 = findViewById(R.id.menu419050);
        menu419050.setOnClickListener(v -> launchService419050(v));
        menuItems.add(new MenuEntry("419050", "", menu419050));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419049).override(144, 144).into((ImageView) findViewById(R.id.img419049));
        LinearLayout menu419049 = findViewById(R.id.menu419049);
        menu419049.setOnClickListener(v -> launchService419049(v));
        menuItems.add(new MenuEntry("419049", "", menu419049));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419051).override(144, 144).into((ImageView) findViewById(R.id.img419051));
        LinearLayout menu419051 = findViewById(R.id.menu419051);
        menu419051.setOnClickListener(v -> launchService419051(v));
        menuItems.add(new MenuEntry("419051", "", menu419051));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413019).override(144, 144).into((ImageView) findViewById(R.id.img413019));
        LinearLayout menu413019 = findViewById(R.id.menu413019);
        menu413019.setOnClickListener(v -> launchService413019(v));
        menuItems.add(new MenuEntry("413019", "", menu413019));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419028).override(144, 144).into((ImageView) findViewById(R.id.img419028));
        LinearLayout menu419028 = findViewById(R.id.menu419028);
        menu419028.setOnClickListener(v -> launchService419028(v));
        menuItems.add(new MenuEntry("419028", "", menu419028));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413024).override(144, 144).into((ImageView) findViewById(R.id.img413024));
        LinearLayout menu413024 = findViewById(R.id.menu413024);
        menu413024.setOnClickListener(v -> launchService413024(v));
        menuItems.add(new MenuEntry("413024", "", menu413024));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413026).override(144, 144).into((ImageView) findViewById(R.id.img413026));
        LinearLayout menu413026 = findViewById(R.id.menu413026);
        menu413026.setOnClickListener(v -> launchService413026(v));
        menuItems.add(new MenuEntry("413026", "", menu413026));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413025).override(144, 144).into((ImageView) findViewById(R.id.img413025));
        LinearLayout menu413025 = findViewById(R.id.menu413025);
        menu413025.setOnClickListener(v -> launchService413025(v));
        menuItems.add(new MenuEntry("413025", "", menu413025));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413027).override(144, 144).into((ImageView) findViewById(R.id.img413027));
        LinearLayout menu413027 = findViewById(R.id.menu413027);
        menu413027.setOnClickListener(v -> launchService413027(v));
        menuItems.add(new MenuEntry("413027", "", menu413027));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419029).override(144, 144).into((ImageView) findViewById(R.id.img419029));
        LinearLayout menu419029 = findViewById(R.id.menu419029);
        menu419029.setOnClickListener(v -> launchService419029(v));
        menuItems.add(new MenuEntry("419029", "", menu419029));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419521).override(144, 144).into((ImageView) findViewById(R.id.img419521));
        LinearLayout menu419521 = findViewById(R.id.menu419521);
        menu419521.setOnClickListener(v -> launchService419521(v));
        menuItems.add(new MenuEntry("419521", "", menu419521));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413023).override(144, 144).into((ImageView) findViewById(R.id.img413023));
        LinearLayout menu413023 = findViewById(R.id.menu413023);
        menu413023.setOnClickListener(v -> launchService413023(v));
        menuItems.add(new MenuEntry("413023", "", menu413023));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410804).override(144, 144).into((ImageView) findViewById(R.id.img410804));
        LinearLayout menu410804 = findViewById(R.id.menu410804);
        menu410804.setOnClickListener(v -> launchService410804(v));
        menuItems.add(new MenuEntry("410804", "", menu410804));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410806).override(144, 144).into((ImageView) findViewById(R.id.img410806));
        LinearLayout menu410806 = findViewById(R.id.menu410806);
        menu410806.setOnClickListener(v -> launchService410806(v));
        menuItems.add(new MenuEntry("410806", "", menu410806));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410807).override(144, 144).into((ImageView) findViewById(R.id.img410807));
        LinearLayout menu410807 = findViewById(R.id.menu410807);
        menu410807.setOnClickListener(v -> launchService410807(v));
        menuItems.add(new MenuEntry("410807", "", menu410807));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410808).override(144, 144).into((ImageView) findViewById(R.id.img410808));
        LinearLayout menu410808 = findViewById(R.id.menu410808);
        menu410808.setOnClickListener(v -> launchService410808(v));
        menuItems.add(new MenuEntry("410808", "", menu410808));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419052).override(144, 144).into((ImageView) findViewById(R.id.img419052));
        LinearLayout menu419052 = findViewById(R.id.menu419052);
        menu419052.setOnClickListener(v -> launchService419052(v));
        menuItems.add(new MenuEntry("419052", "", menu419052));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419053).override(144, 144).into((ImageView) findViewById(R.id.img419053));
        LinearLayout menu419053 = findViewById(R.id.menu419053);
        menu419053.setOnClickListener(v -> launchService419053(v));
        menuItems.add(new MenuEntry("419053", "", menu419053));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413004).override(144, 144).into((ImageView) findViewById(R.id.img413004));
        LinearLayout menu413004 = findViewById(R.id.menu413004);
        menu413004.setOnClickListener(v -> launchService413004(v));
        menuItems.add(new MenuEntry("413004", "", menu413004));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413005).override(144, 144).into((ImageView) findViewById(R.id.img413005));
        LinearLayout menu413005 = findViewById(R.id.menu413005);
        menu413005.setOnClickListener(v -> launchService413005(v));
        menuItems.add(new MenuEntry("413005", "", menu413005));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419054).override(144, 144).into((ImageView) findViewById(R.id.img419054));
        LinearLayout menu419054 = findViewById(R.id.menu419054);
        menu419054.setOnClickListener(v -> launchService419054(v));
        menuItems.add(new MenuEntry("419054", "", menu419054));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413007).override(144, 144).into((ImageView) findViewById(R.id.img413007));
        LinearLayout menu413007 = findViewById(R.id.menu413007);
        menu413007.setOnClickListener(v -> launchService413007(v));
        menuItems.add(new MenuEntry("413007", "", menu413007));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413006).override(144, 144).into((ImageView) findViewById(R.id.img413006));
        LinearLayout menu413006 = findViewById(R.id.menu413006);
        menu413006.setOnClickListener(v -> launchService413006(v));
        menuItems.add(new MenuEntry("413006", "", menu413006));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419706).override(144, 144).into((ImageView) findViewById(R.id.img419706));
        LinearLayout menu419706 = findViewById(R.id.menu419706);
        menu419706.setOnClickListener(v -> launchService419706(v));
        menuItems.add(new MenuEntry("419706", "", menu419706));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413021).override(144, 144).into((ImageView) findViewById(R.id.img413021));
        LinearLayout menu413021 = findViewById(R.id.menu413021);
        menu413021.setOnClickListener(v -> launchService413021(v));
        menuItems.add(new MenuEntry("413021", "", menu413021));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413022).override(144, 144).into((ImageView) findViewById(R.id.img413022));
        LinearLayout menu413022 = findViewById(R.id.menu413022);
        menu413022.setOnClickListener(v -> launchService413022(v));
        menuItems.add(new MenuEntry("413022", "", menu413022));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410811).override(144, 144).into((ImageView) findViewById(R.id.img410811));
        LinearLayout menu410811 = findViewById(R.id.menu410811);
        menu410811.setOnClickListener(v -> launchService410811(v));
        menuItems.add(new MenuEntry("410811", "", menu410811));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_410812).override(144, 144).into((ImageView) findViewById(R.id.img410812));
        LinearLayout menu410812 = findViewById(R.id.menu410812);
        menu410812.setOnClickListener(v -> launchService410812(v));
        menuItems.add(new MenuEntry("410812", "", menu410812));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413020).override(144, 144).into((ImageView) findViewById(R.id.img413020));
        LinearLayout menu413020 = findViewById(R.id.menu413020);
        menu413020.setOnClickListener(v -> launchService413020(v));
        menuItems.add(new MenuEntry("413020", "", menu413020));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413009).override(144, 144).into((ImageView) findViewById(R.id.img413009));
        LinearLayout menu413009 = findViewById(R.id.menu413009);
        menu413009.setOnClickListener(v -> launchService413009(v));
        menuItems.add(new MenuEntry("413009", "", menu413009));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413010).override(144, 144).into((ImageView) findViewById(R.id.img413010));
        LinearLayout menu413010 = findViewById(R.id.menu413010);
        menu413010.setOnClickListener(v -> launchService413010(v));
        menuItems.add(new MenuEntry("413010", "", menu413010));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413012).override(144, 144).into((ImageView) findViewById(R.id.img413012));
        LinearLayout menu413012 = findViewById(R.id.menu413012);
        menu413012.setOnClickListener(v -> launchService413012(v));
        menuItems.add(new MenuEntry("413012", "", menu413012));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413013).override(144, 144).into((ImageView) findViewById(R.id.img413013));
        LinearLayout menu413013 = findViewById(R.id.menu413013);
        menu413013.setOnClickListener(v -> launchService413013(v));
        menuItems.add(new MenuEntry("413013", "", menu413013));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413014).override(144, 144).into((ImageView) findViewById(R.id.img413014));
        LinearLayout menu413014 = findViewById(R.id.menu413014);
        menu413014.setOnClickListener(v -> launchService413014(v));
        menuItems.add(new MenuEntry("413014", "", menu413014));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413015).override(144, 144).into((ImageView) findViewById(R.id.img413015));
        LinearLayout menu413015 = findViewById(R.id.menu413015);
        menu413015.setOnClickListener(v -> launchService413015(v));
        menuItems.add(new MenuEntry("413015", "", menu413015));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413016).override(144, 144).into((ImageView) findViewById(R.id.img413016));
        LinearLayout menu413016 = findViewById(R.id.menu413016);
        menu413016.setOnClickListener(v -> launchService413016(v));
        menuItems.add(new MenuEntry("413016", "", menu413016));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413017).override(144, 144).into((ImageView) findViewById(R.id.img413017));
        LinearLayout menu413017 = findViewById(R.id.menu413017);
        menu413017.setOnClickListener(v -> launchService413017(v));
        menuItems.add(new MenuEntry("413017", "", menu413017));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419055).override(144, 144).into((ImageView) findViewById(R.id.img419055));
        LinearLayout menu419055 = findViewById(R.id.menu419055);
        menu419055.setOnClickListener(v -> launchService419055(v));
        menuItems.add(new MenuEntry("419055", "", menu419055));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419057).override(144, 144).into((ImageView) findViewById(R.id.img419057));
        LinearLayout menu419057 = findViewById(R.id.menu419057);
        menu419057.setOnClickListener(v -> launchService419057(v));
        menuItems.add(new MenuEntry("419057", "", menu419057));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_419056).override(144, 144).into((ImageView) findViewById(R.id.img419056));
        LinearLayout menu419056 = findViewById(R.id.menu419056);
        menu419056.setOnClickListener(v -> launchService419056(v));
        menuItems.add(new MenuEntry("419056", "", menu419056));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413018).override(144, 144).into((ImageView) findViewById(R.id.img413018));
        LinearLayout menu413018 = findViewById(R.id.menu413018);
        menu413018.setOnClickListener(v -> launchService413018(v));
        menuItems.add(new MenuEntry("413018", "", menu413018));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413029).override(144, 144).into((ImageView) findViewById(R.id.img413029));
        LinearLayout menu413029 = findViewById(R.id.menu413029);
        menu413029.setOnClickListener(v -> launchService413029(v));
        menuItems.add(new MenuEntry("413029", "", menu413029));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413028).override(144, 144).into((ImageView) findViewById(R.id.img413028));
        LinearLayout menu413028 = findViewById(R.id.menu413028);
        menu413028.setOnClickListener(v -> launchService413028(v));
        menuItems.add(new MenuEntry("413028", "", menu413028));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413031).override(144, 144).into((ImageView) findViewById(R.id.img413031));
        LinearLayout menu413031 = findViewById(R.id.menu413031);
        menu413031.setOnClickListener(v -> launchService413031(v));
        menuItems.add(new MenuEntry("413031", "", menu413031));
        Glide.with(JadwalTrxActivity.this).load(R.mipmap.ic_menu_413032).override(144, 144).into((ImageView) findViewById(R.id.img413032));
        LinearLayout menu413032 = findViewById(R.id.menu413032);
        menu413032.setOnClickListener(v -> launchService413032(v));
        menuItems.add(new MenuEntry("413032", "", menu413032));

        // Level filter: an entry is hidden when StringUtils2.contains matches its code against the
        // level wrapped in pipes, for level "3" the pattern "|3|", and shown otherwise.
        for (int j=0; j < menuItems.size(); j++) {
            MenuEntry menuEntry = (MenuEntry) menuItems.get(j);
            boolean menuExist = StringUtils2.contains(menuEntry.getCode(), "|"+level+"|");
            View v = menuEntry.getView();
            if ( menuExist ) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }

        // The list starts empty; the adapter is attached to the ListView only inside onResult.
        items = new ArrayList<>();
        adapter = new ScheduleAdapter(this, items);


        /********************************************************************* ADD SCHEDULE FORM **********************************************************************************/
        tabTitles.add(getApplicationContext().getString(R.string.actopt1));
        // Order matters: selectTab and the stored-frequency lookup treat positions 0, 1 and 2 as
        // scheduleType "1", "2" and "3".
        tabTitles.add(getApplicationContext().getString(R.string.actopt7));
        tabTitles.add(getApplicationContext().getString(R.string.actopt8));

        // Positions 0 to 6 of these weekday entries become dayOfWeek "1" to "7" in onItemSelected,
        // and showScheduleForm selects dayOfWeek minus one.
        List spinnerArray =  new ArrayList<String>();
        spinnerArray.add(getApplicationContext().getString(R.string.optday1));
        spinnerArray.add(getApplicationContext().getString(R.string.optday2));
        spinnerArray.add(getApplicationContext().getString(R.string.optday3));
        spinnerArray.add(getApplicationContext().getString(R.string.optday4));
        spinnerArray.add(getApplicationContext().getString(R.string.optday5));
        spinnerArray.add(getApplicationContext().getString(R.string.optday6));
        spinnerArray.add(getApplicationContext().getString(R.string.optday7));
        weekdayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray);
        weekdayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Days 1 to 28 only, a range present in every month. The padding is only display spacing,
        // as onItemSelected works from the position: entry "  10  " sits at position 9 and gives
        // dayOfMonth "10".
        dayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[] {
                "   1 ","   2 ","   3 ","   4 ","   5 ",
                "   6 ","   7 ","   8 ","   9 ","  10  ",
                "  11  ","  12  ","  13  ","  14  ","  15  ",
                "  16  ","  17  ","  18  ","  19  ","  20  ",
                "  21  ","  22  ","  23  ","  24  ","  25  ",
                "  26  ","  27  ","  28  ",});
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        /********************************************************************* ADD SCHEDULE FORM **********************************************************************************/

        currentPage = 0;

        // Only an exact "main" value changes backTarget; without the extra the default back
        // behaviour stays.
        Intent intent = getIntent();
        if (intent.getStringExtra("back")!=null && intent.getStringExtra("back").equals("main")) {
            backTarget = "main";
        }

        // A plain launch loads the first unfiltered page; a search intent instead sends its query
        // as a destination filter.
        if (!Intent.ACTION_SEARCH.equals(intent.getAction())) {
            loadSchedules("0","","","");
        } else {
            searchDestination(intent.getStringExtra(SearchManager.QUERY));
        }

        /************************************************ PROSES SCHEDULE FROM Add ***********************************************************************************/
        resultListener = this;
        // Each optional extra becomes its form field, or an empty string when the intent lacks it.
        if (intent.hasExtra("id")) {
            productCode = intent.getStringExtra("id");
        } else {
            productCode = "";
        }

        if (intent.hasExtra("namaproduk")) {
            productName = intent.getStringExtra("namaproduk");
        } else {
            productName = "";
        }

        if (intent.hasExtra("namaprovider")) {
            providerName = intent.getStringExtra("namaprovider");
        } else {
            providerName = "";
        }

        if (intent.hasExtra("tujuan")) {
            destination = intent.getStringExtra("tujuan");
        } else {
            destination = "";
        }

        if (intent.hasExtra("qty")) {
            quantity = intent.getStringExtra("qty");
        } else {
            quantity = "";
        }

        if (intent.hasExtra("enduser")) {
            endUser = intent.getStringExtra("enduser");
        } else {
            endUser = "";
        }

        if (intent.hasExtra("descnotujuan")) {
            destinationNote = intent.getStringExtra("descnotujuan");
        } else {
            destinationNote = "";
        }

        if (intent.hasExtra("titleqty")) {
            quantityTitle = intent.getStringExtra("titleqty");
        } else {
            quantityTitle = "";
        }

        if (intent.hasExtra("titlenoenduser")) {
            endUserTitle = intent.getStringExtra("titlenoenduser");
        } else {
            endUserTitle = "";
        }

        // With a non-empty "output" extra, its "0101" array is scanned and a form opens for each
        // row whose "kode" equals the "id" extra, using that row's "bnama" and "nama" as provider
        // and product names. Invalid JSON or a row missing one of those keys ends in the catch
        // before a form opens for it; several matching rows open several forms, and the dialog
        // field keeps the last.
        if (intent.hasExtra("output") && !intent.getStringExtra("output").equals("")) {
            //get datatable
            try {
                objectApi = new JSONObject(intent.getStringExtra("output"));
                arrayApi = objectApi.getJSONArray("0101");
                if (arrayApi.length()>0) {
                    for (int i = 0; i < arrayApi.length(); i++) {
                        JSONObject row = arrayApi.getJSONObject(i);
                        if (productCode.equals(row.getString("kode"))) {
                            // Empty iddata and empty jenis through hari make showScheduleForm
                            // treat this as a new schedule with default date, time, weekday and
                            // day.
                            showScheduleForm(
                                    "",
                                    row.getString("kode"),
                                    row.getString("bnama"),
                                    row.getString("nama"),
                                    destination,
                                    quantity,
                                    endUser,
                                    destinationNote,
                                    quantityTitle,
                                    endUserTitle,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                        }
                    }
                }
            } catch( JSONException e ) {
                e.printStackTrace();
            }
        } else if(intent.hasExtra("id") && intent.hasExtra("tujuan") && (!intent.getStringExtra("id").equals("") && !intent.getStringExtra("tujuan").equals(""))) {
            showScheduleForm(
                    "",
                    productCode,
                    providerName,
                    productName,
                    destination,
                    quantity,
                    endUser,
                    destinationNote,
                    quantityTitle,
                    endUserTitle,
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        }
        /************************************************ PROSES SCHEDULE FROM Add ***********************************************************************************/
    }

    /**
     * Toolbar back: flags MainActivity.homeRefresh and starts MainActivity, without finishing this
     * activity.
     */
    private void goBackToMain(View view) {
        MainActivity.homeRefresh.setValue(true);
        Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Root touch handler. Collapsing the sheet makes the sheet callback clear sheetExpanded, and
     * returning false leaves the touch event unconsumed.
     */
    private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        if (sheetExpanded) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        return false;
    }

    /**
     * Each launchService method forwards one fixed shortcut code to requestSender.openMenu; the
     * view argument only fits the click listener's shape.
     */
    private void launchService410801(View view) {
        requestSender.openMenu("410801");
    }

    private void launchService410802(View view) {
        requestSender.openMenu("410802");
    }

    private void launchService410803(View view) {
        requestSender.openMenu("410803");
    }

    private void launchService410804(View view) {
        requestSender.openMenu("410804");
    }

    private void launchService410805(View view) {
        requestSender.openMenu("410805");
    }

    private void launchService410806(View view) {
        requestSender.openMenu("410806");
    }

    private void launchService410807(View view) {
        requestSender.openMenu("410807");
    }

    private void launchService410808(View view) {
        requestSender.openMenu("410808");
    }

    private void launchService410811(View view) {
        requestSender.openMenu("410811");
    }

    private void launchService410812(View view) {
        requestSender.openMenu("410812");
    }

    private void launchService411627(View view) {
        requestSender.openMenu("411627");
    }

    private void launchService413004(View view) {
        requestSender.openMenu("413004");
    }

    private void launchService413005(View view) {
        requestSender.openMenu("413005");
    }

    private void launchService413006(View view) {
        requestSender.openMenu("413006");
    }

    private void launchService413007(View view) {
        requestSender.openMenu("413007");
    }

    private void launchService413008(View view) {
        requestSender.openMenu("413008");
    }

    private void launchService413009(View view) {
        requestSender.openMenu("413009");
    }

    private void launchService413010(View view) {
        requestSender.openMenu("413010");
    }

    private void launchService413012(View view) {
        requestSender.openMenu("413012");
    }

    private void launchService413013(View view) {
        requestSender.openMenu("413013");
    }

    private void launchService413014(View view) {
        requestSender.openMenu("413014");
    }

    private void launchService413015(View view) {
        requestSender.openMenu("413015");
    }

    private void launchService413016(View view) {
        requestSender.openMenu("413016");
    }

    private void launchService413017(View view) {
        requestSender.openMenu("413017");
    }

    private void launchService413018(View view) {
        requestSender.openMenu("413018");
    }

    private void launchService413019(View view) {
        requestSender.openMenu("413019");
    }

    private void launchService413020(View view) {
        requestSender.openMenu("413020");
    }

    private void launchService413021(View view) {
        requestSender.openMenu("413021");
    }

    private void launchService413022(View view) {
        requestSender.openMenu("413022");
    }

    private void launchService413023(View view) {
        requestSender.openMenu("413023");
    }

    private void launchService413024(View view) {
        requestSender.openMenu("413024");
    }

    private void launchService413025(View view) {
        requestSender.openMenu("413025");
    }

    private void launchService413026(View view) {
        requestSender.openMenu("413026");
    }

    private void launchService413027(View view) {
        requestSender.openMenu("413027");
    }

    private void launchService413028(View view) {
        requestSender.openMenu("413028");
    }

    private void launchService413029(View view) {
        requestSender.openMenu("413029");
    }

    private void launchService413031(View view) {
        requestSender.openMenu("413031");
    }

    private void launchService413032(View view) {
        requestSender.openMenu("413032");
    }

    private void launchService416494(View view) {
        requestSender.openMenu("416494");
    }

    private void launchService416497(View view) {
        requestSender.openMenu("416497");
    }

    private void launchService417636(View view) {
        requestSender.openMenu("417636");
    }

    private void launchService419028(View view) {
        requestSender.openMenu("419028");
    }

    private void launchService419029(View view) {
        requestSender.openMenu("419029");
    }

    private void launchService419043(View view) {
        requestSender.openMenu("419043");
    }

    private void launchService419048(View view) {
        requestSender.openMenu("419048");
    }

    private void launchService419049(View view) {
        requestSender.openMenu("419049");
    }

    private void launchService419050(View view) {
        requestSender.openMenu("419050");
    }

    private void launchService419051(View view) {
        requestSender.openMenu("419051");
    }

    private void launchService419052(View view) {
        requestSender.openMenu("419052");
    }

    private void launchService419053(View view) {
        requestSender.openMenu("419053");
    }

    private void launchService419054(View view) {
        requestSender.openMenu("419054");
    }

    private void launchService419055(View view) {
        requestSender.openMenu("419055");
    }

    private void launchService419056(View view) {
        requestSender.openMenu("419056");
    }

    private void launchService419057(View view) {
        requestSender.openMenu("419057");
    }

    private void launchService419521(View view) {
        requestSender.openMenu("419521");
    }

    private void launchService419706(View view) {
        requestSender.openMenu("419706");
    }

    /**
     * Click handler for the sheet icon; the sheet callback then re-enables dragging.
     */
    private void collapseSheet(View v) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * A submitted search goes out as a "tujuan=" filter in the second request slot, so the query
     * "abc" becomes "tujuan=abc"; an empty query sends nothing and leaves the list as it is.
     */
    private void searchDestination(String query) {
        if (!query.equals("")) {
            loadSchedules("0", "tujuan=" + query, "", "");
        }
    }

    /**
     * Inflates the add, refresh and search menu and ties the SearchView to this activity's
     * searchable configuration. Both query listeners return false, so SearchView keeps its default
     * handling and a submitted query arrives as an ACTION_SEARCH intent, which onCreate passes to
     * searchDestination.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_transaction, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The inner text field is found by its AppCompat id so the hint and the typed text both
        // use text_primary.
        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        int searchTextColor = ContextCompat.getColor(this, R.color.text_primary);
        searchEditText.setHintTextColor(searchTextColor);
        searchEditText.setTextColor(searchTextColor);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.destquickinfo));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return true;
    }

    /**
     * Unregisters the status receiver and clears the reference, so the later onStop check skips a
     * second unregisterReceiver call, which throws for a receiver that is no longer registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }

    /**
     * Registers a fresh status receiver on every resume, undone in onPause or onStop. It reacts
     * only to this package's ".updsts" action with "act" equal to "alert", and then picks one of
     * three presentations from the extras.
     */
    @Override
    protected void onResume() {
        super.onResume();
        globalVariables.setCurrentActivity(this);

        BroadcastReceiver inBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                // The intent filter already limits delivery to this action; the check repeats it
                // before "act" is read.
                if (i.getAction().equals(getPackageName() + ".updsts")) {
                    if (i.getStringExtra("act").equals("alert")) {
                        // Nothing is shown unless the title "judul", the message "pesan" and the
                        // alerts preference are all present; notification id 0 is then cancelled
                        // before the dialog appears.
                        if (i.getStringExtra("judul") != null && i.getStringExtra("pesan") != null && alertsEnabled) {
                            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            nManager.cancel(0);

                            String message = i.getStringExtra("pesan");

                            AlertDialog.Builder builder;
                            // Receipt variant: "idtrx" is numeric and not "0", and the lower-cased
                            // message contains "sukses", "berhasil" or "success". For example
                            // idtrx "152" with message "Transaksi BERHASIL" adds a second button
                            // that opens StrukTransaksi with kodedata "152".
                            if (i.getStringExtra("idtrx") != null && StringUtils.isNumeric(i.getStringExtra("idtrx")) && !i.getStringExtra("idtrx").equals("0") && (message.toLowerCase().contains("sukses") || message.toLowerCase().contains("berhasil") || message.toLowerCase().contains("success"))) {
                                builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                        .setTitle(i.getStringExtra("judul"))
                                        .setMessage(message)
                                        .setPositiveButton("OK", (dialog, which) -> {
                                            dialog.cancel();
                                        })
                                        .setNegativeButton(getApplicationContext().getString(R.string.btnreceipt), (dialog, which) -> {
                                            Intent intent = new Intent(getApplicationContext(), StrukTransaksi.class);
                                            intent.putExtra("kodedata", i.getStringExtra("idtrx"));
                                            startActivity(intent);
                                            dialog.cancel();
                                        });
                            } else if (i.getStringExtra("gbc") == null || (i.getStringExtra("gbc")!=null && i.getStringExtra("gbc").equals(""))) {
                                builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                        .setTitle(i.getStringExtra("judul"))
                                        .setMessage(message)
                                        .setPositiveButton("OK", (dialog, which) -> {
                                            dialog.cancel();
                                        });
                            } else {
                                String sURL = "";
                                String lbc = "";
                                String tb1 = "";
                                String tb2 = "";
                                String trgbc = "2";

                                if (i.getStringExtra("gbc")!=null) {
                                    sURL = i.getStringExtra("gbc");
                                }
                                if (i.getStringExtra("lbc")!=null) {
                                    lbc = i.getStringExtra("lbc");
                                }
                                if (i.getStringExtra("tb1")!=null) {
                                    tb1 = i.getStringExtra("tb1");
                                }
                                if (i.getStringExtra("tb2")!=null) {
                                    tb2 = i.getStringExtra("tb2");
                                }
                                if (i.getStringExtra("trgbc")!=null) {
                                    trgbc = i.getStringExtra("trgbc");
                                }

                                Dialog popupdialog = new Dialog(JadwalTrxActivity.this);
                                popupdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                popupdialog.setContentView(R.layout.popupbigpic);
                                popupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                popupdialog.setCancelable(false);

                                final Button btnleft = (Button) popupdialog.findViewById(R.id.btnleft);
                                final Button btnright = (Button) popupdialog.findViewById(R.id.btnright);
                                final ImageView thumbnail = (ImageView) popupdialog.findViewById(R.id.imgbigpic);
                                final TextView popuptitle = (TextView) popupdialog.findViewById(R.id.lbpopuptitle);
                                final TextView popupbody = (TextView) popupdialog.findViewById(R.id.lbpopupcaption);

                                popuptitle.setText(i.getStringExtra("judul"));
                                popupbody.setText(message);

                                thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(JadwalTrxActivity.this).load(sURL).into(thumbnail);

                                if (!lbc.equals("")) {
                                    // The lambdas need effectively final copies of the reassigned
                                    // locals, hence the final variables.
                                    String finalTrgbc = trgbc;
                                    String finalLbc = lbc;
                                    thumbnail.setOnClickListener((v) -> {
                                        if (finalTrgbc.equals("1")) {
                                            Intent myIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                                            myIntent.putExtra("target", finalLbc);
                                            startActivity(myIntent);
                                        } else {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                            browserIntent.setData(Uri.parse(finalLbc));
                                            startActivity(browserIntent);
                                        }
                                    });
                                }
                                // The left button appears only when both a label and a link are
                                // present, and it follows the same target rule as the image.
                                if (!tb1.equals("") && !lbc.equals("")) {
                                    btnleft.setText(tb1);
                                    btnleft.setVisibility(View.VISIBLE);
                                    String finalLbc1 = lbc;
                                    String finalTrgbc1 = trgbc;
                                    btnleft.setOnClickListener((v) -> {
                                        if (finalTrgbc1.equals("1")) {
                                            Intent myIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                                            myIntent.putExtra("target", finalLbc1);
                                            startActivity(myIntent);
                                        } else {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                            browserIntent.setData(Uri.parse(finalLbc1));
                                            startActivity(browserIntent);
                                        }
                                    });
                                } else {
                                    btnleft.setVisibility(View.GONE);
                                }
                                // Without "tb2" the right button keeps its layout text; it is the
                                // only way to close this popup.
                                if (!tb2.equals("")) {
                                    btnright.setText(tb2);
                                }
                                btnright.setOnClickListener((v) -> {
                                    popupdialog.cancel();
                                });
                                popupdialog.show();
                                // Returns here because builder is not assigned on this path;
                                // builder.show below serves only the two AlertDialog variants.
                                return;
                            }
                            builder.show();
                        }
                    }
                }
            }
        };

        // Stored before registering so onPause and onStop can unregister it; a registration
        // failure is only logged.
        statusReceiver = inBroadcast;
        try {
            ContextCompat.registerReceiver(this, inBroadcast, new IntentFilter(getPackageName() + ".updsts"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current status receiver, or null once onPause or onStop has unregistered it.
     */
    private BroadcastReceiver statusReceiver;
    /**
     * Same cleanup as onPause; whichever runs first unregisters the receiver and the other finds
     * null.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }

    /**
     * Refresh reloads the first unfiltered page, add expands the shortcut sheet, and other items
     * go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                loadSchedules("0","","","");
                return true;
            case R.id.add:
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turns a listing reply into rows. An empty "0101" or a "1001" total of zero or less clears
     * the list and shows the no_jadwal text. Otherwise "0111" becomes the info label, "1001" the
     * total and "0110" totalCount; a totalCount of 20 or less counts as a first page that replaces
     * the list, while larger values append to it. The show-more row, the row handlers and, for
     * first pages, the adapter follow.
     */
    @Override
    public void onResult(JSONObject response, String reqBrand, String reqCat, String reqOperator) {
        int totalResult = 0;
        try {
            // hasContent checks the raw "0101" text; a missing key throws and ends in the catch,
            // which leaves the list unchanged.
            if (!new StringUtils2().hasContent(response.getString("0101")) || response.getInt("1001")<=0) {
                items = new ArrayList();
                adapter = new ScheduleAdapter(this, items);
                TextView tvTotalRecord = (TextView) findViewById(R.id.lbinfo);
                tvTotalRecord.setText(getString(R.string.no_jadwal));
            } else {
                String infoHistory = response.getString("0111");
                totalResult = response.getInt("1001");
                totalCount = response.getInt("0110");

                TextView tvTotalRecord = (TextView) findViewById(R.id.lbinfo);
                tvTotalRecord.setText(infoHistory);

                // Example: totalCount 20 with total 45 replaces the list and resets currentPage; a
                // later reply with totalCount 40 keeps the existing rows and appends the new ones
                // after them.
                if (totalCount<=20) {
                    items = new ArrayList();
                    adapter = new ScheduleAdapter(this, items);
                    currentPage = 0;
                }

                JSONArray arrayData = response.getJSONArray("0101");
                if (arrayData.length()>0) {
                    // Each server row becomes a HashMap under the keys ScheduleAdapter and the
                    // click handlers read; "infotujuan" fills both the shown description and the
                    // copy text. A missing key throws, so rows before it stay added and the rest
                    // of the array is skipped.
                    for (int i=0; i < arrayData.length(); i++) {
                        final JSONObject obj = arrayData.getJSONObject(i);
                        HashMap map = new HashMap();

                        map.put("iddata", obj.getString("id"));
                        map.put("kodereseller", obj.getString("kode_reseller"));
                        map.put("keterangan", obj.getString("infotujuan"));
                        map.put("pesancp", obj.getString("infotujuan"));
                        map.put("jenisjadwal", obj.getString("jenistxt"));
                        map.put("waktujadwal", obj.getString("infowaktu"));
                        map.put("jenis", obj.getString("jenis"));
                        map.put("frekuensi", obj.getString("frekuensi"));
                        map.put("tanggal", obj.getString("tanggal"));
                        map.put("tgl", obj.getString("tgl"));
                        map.put("hari", obj.getString("hari"));

                        map.put("status", obj.getString("status"));
                        map.put("kodeproduk", obj.getString("kodeproduk"));
                        map.put("tujuan", obj.getString("tujuan"));
                        map.put("qty", obj.getString("qty"));
                        map.put("enduser", obj.getString("enduser"));
                        map.put("namaproduk", obj.getString("namaproduk"));
                        map.put("namaprovider", obj.getString("namaprovider"));
                        map.put("descnotujuan", obj.getString("descnotujuan"));
                        map.put("textnoenduser", obj.getString("textnoenduser"));
                        map.put("textqty", obj.getString("textqty"));

                        items.add(map);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Looked up on every result; the listeners set below replace the ones from the previous
        // result.
        listView = findViewById(R.id.transselect);

        // A placeholder row is added while more rows remain: totalCount 20 with total 45 adds it,
        // 45 with 45 does not. Every key holds empty text so the adapter can bind it like a real
        // row, and iddata "showmore" marks it for the click handler.
        if (totalCount>0 && totalCount<totalResult) {
            HashMap map2 = new HashMap();
            map2.put("iddata", "showmore");
            map2.put("kodereseller", "");
            map2.put("keterangan", "");
            map2.put("keterangan2", "");
            map2.put("pesancp", "");
            map2.put("jenisjadwal", getString(R.string.showmoretxt));
            map2.put("waktujadwal", "");
            map2.put("jenis", "");
            map2.put("frekuensi", "");
            map2.put("tanggal", "");
            map2.put("tgl", "");
            map2.put("hari", "");

            map2.put("status", "");
            map2.put("kodeproduk", "");
            map2.put("tujuan", "");
            map2.put("qty", "");
            map2.put("enduser", "");
            map2.put("namaproduk", "");
            map2.put("namaprovider", "");
            map2.put("descnotujuan", "");
            map2.put("textnoenduser", "");
            map2.put("textqty", "");
            items.add(map2);
        }
        // When totalCount is above 20, neither items nor adapter was replaced above, so this
        // notifies the adapter the ListView already holds and the appended rows appear.
        adapter.notifyDataSetChanged();

        // A long press copies the row's displayed pesancp text under the clip label "dikopi" and
        // shows a toast; returning true consumes the press so no click follows.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            TextView messageView = (TextView) view.findViewById(R.id.pesancp);
            String messageText = messageView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("dikopi", messageText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), messageText+" "+getApplicationContext().getString(R.string.hasbeencopied),
                    Toast.LENGTH_SHORT).show();
            return true;
        });

        // The placeholder row fetches the next page; any other row opens a popup whose menu
        // depends on the row's status.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            String rowId = ((TextView) view.findViewById(R.id.iddata)).getText().toString();
            HashMap map2 = (HashMap) items.get(position);

            // The next page starts at totalCount and reuses the filter this result was requested
            // with. Example: totalCount 20 and currentPage 0 send start row "20", remove the
            // placeholder and set currentPage to 20; if a placeholder is tapped again while
            // totalCount is still 20, the request is sent but no row is removed.
            if (rowId.equals("showmore")) {
                loadSchedules(Integer.toString(totalCount), reqBrand, reqCat, reqOperator);
                if (currentPage != totalCount) {
                    items.remove(position);
                }
                currentPage = totalCount;
                adapter.notifyDataSetChanged();
            } else {
                TextView popupAnchor = view.findViewById(R.id.showpopup);
                PopupMenu popup = new PopupMenu(getApplicationContext(), popupAnchor);
                // Status "9" uses the popupmenu_detail_jadwal_selesai menu, "1" the suspend
                // variant and any other status the default menu, so those menu resources decide
                // which actions the user sees.
                if (((String) map2.get("status")).equals("9")) {
                    popup.getMenuInflater().inflate(R.menu.popupmenu_detail_jadwal_selesai, popup.getMenu());
                } else if (((String) map2.get("status")).equals("1")) {
                    popup.getMenuInflater().inflate(R.menu.popupmenu_detail_jadwal_suspend, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.popupmenu_detail_jadwal, popup.getMenu());
                }

                popup.show();

                // Popup actions: aktifjdwl sends action "A", resumejdwl sends "N", and deljdwl
                // sends "D" only after a confirmation, each storing the row id in scheduleId
                // before sending. salinpesan copies pesancp, and edtjdwl opens the form with the
                // row's stored values, whose non-empty "jenis" selects edit mode. Unknown item ids
                // still return true.
                popup.setOnMenuItemClickListener((item) -> {
                    switch (item.getItemId()) {
                        case R.id.aktifjdwl:
                            scheduleId = (String) map2.get("iddata");
                            submitScheduleAction("A", scheduleId);
                            return true;
                        case R.id.salinpesan:
                            String pesancp = (String) map2.get("pesancp");
                            ClipboardManager clipboard =
                                    (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip =
                                    ClipData.newPlainText("dikopi", pesancp);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), pesancp + " " + getApplicationContext().getString(R.string.haslinkbeencopied),
                                    Toast.LENGTH_SHORT).show();
                            return true;
                        case R.id.edtjdwl:
                            showScheduleForm(
                                    (String)map2.get("iddata"),
                                    (String) map2.get("kodeproduk"),
                                    (String) map2.get("namaprovider"),
                                    (String) map2.get("namaproduk"),
                                    (String) map2.get("tujuan"),
                                    (String) map2.get("qty"),
                                    (String) map2.get("enduser"),
                                    (String) map2.get("descnotujuan"),
                                    (String) map2.get("textqty"),
                                    (String) map2.get("textnoenduser"),
                                    (String) map2.get("jenis"),
                                    (String) map2.get("frekuensi"),
                                    (String) map2.get("tanggal"),
                                    (String) map2.get("tgl"),
                                    (String) map2.get("hari")
                            );
                            return true;
                        case R.id.deljdwl:
                            AlertDialog.Builder builder = new AlertDialog.Builder(JadwalTrxActivity.this);
                            builder.setTitle(R.string.konfirm);
                            builder.setMessage(R.string.confirmcontent);
                            builder.setPositiveButton(R.string.okbtn, (dialog, which) -> {
                                scheduleId = (String) map2.get("iddata");
                                submitScheduleAction("D", scheduleId);
                            });
                            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                                dialog.cancel();
                            });
                            builder.show();
                            return true;
                        case R.id.resumejdwl:
                            scheduleId = (String) map2.get("iddata");
                            submitScheduleAction("N", scheduleId);
                            return true;
                    }
                    return true;
                });
            }
        });

        // The adapter is attached only for first pages; appended pages reach the screen through
        // the notify call above.
        if (totalCount<=20) {
            listView.setAdapter(adapter);
        }
    }

    ListView listView;

    /**
     * Packs the start row and three filter values into slots 0 to 3 for LoadScheduleTask, which
     * sends slot 0 as the start row and copies slots 1 to 3 into extra1 to extra3. Callers pass
     * "0" for the first page and totalCount for the next one.
     */
    public void loadSchedules(String startRow, String reqBrand, String reqCat, String reqOperator) {
        ArrayList<String> inputData = new ArrayList<>();
        inputData.add(0, startRow);
        inputData.add(1, reqBrand);
        inputData.add(2, reqCat);
        inputData.add(3, reqOperator);
        submitScheduleRequest(inputData);
    }

    /**
     * Fetches one page of schedules. It reads the member id and the "regID" device value from
     * storage, adds cell data when allowed, and returns the JSON that StringUtils2.requestData
     * gives for request type "jdwl".
     */
    class LoadScheduleTask implements Callable {
        private ArrayList params;

        public LoadScheduleTask(ArrayList params) {
            this.params = params;
        }

        @Override
        public JSONObject call() {
            JSONObject responseParam = null;
            database = SessionManager.getInstance(getApplicationContext());
            HashMap userData = database.getUserDetails();
            String memId = userData.get("idmem").toString();
            StringUtils2 utility = new StringUtils2();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String device = prefs.getString("regID", null);
            // Kept on the activity so deliverResult can pass the same filter back to onResult once
            // this call has returned.
            extra1 = (String) params.get( 1 );
            extra2 = (String) params.get( 2 );
            extra3 = (String) params.get( 3 );
            String txtdata2 = "", txtdata3 = "";
            int lac = 0, cellId = 0;
            // Cell data is gathered only when both the cell-location permission named by setting
            // and READ_PHONE_STATE are granted, on a GSM phone with a known operator; otherwise
            // cell id and area stay 0 and the operator parts stay empty.
            if ( ContextCompat.checkSelfPermission( getApplicationContext() , setting.cellLocationPermission() ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission( getApplicationContext() , android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String networkOperator = telephonyManager.getNetworkOperator();
                if ( telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                        && networkOperator != null && !networkOperator.equals("")) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    if ( gsmLocation != null) {
                        cellId = gsmLocation.getCid();
                        // The location area code is masked to its low 16 bits, so the -1
                        // GsmCellLocation reports when it is unknown becomes 65535.
                        lac = gsmLocation.getLac() & 0xffff;
                        // The operator string is split after three characters, so "12345" gives
                        // "123" and "45"; shorter strings leave both parts empty.
                        if (networkOperator.length() >=3) {
                            txtdata2 = networkOperator.substring(0, 3);
                            txtdata3 = networkOperator.substring(3);
                        }
                    }
                }
            }

            String txtdata4 = Integer.toString(cellId);
            String txtdata5 = Integer.toString(lac);

            // Argument order is fixed by requestData: member, device, "jdwl", start row, the three
            // filters, then cell id, area code and the two operator parts.
            responseParam = utility.requestData( memId,device,"jdwl",(String) params.get(0),extra1,extra2,extra3,txtdata4,txtdata5,txtdata2,txtdata3);
            return responseParam;

        }
    }

    /**
     * Shows a blocking progress dialog, runs LoadScheduleTask through ApiClient.executeAsync and
     * passes the reply to handleSubmitResponse, whose every path dismisses that dialog.
     */
    private void submitScheduleRequest(ArrayList inputData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.progres_wait);
        final AlertDialog progressdialog = builder.create();

        // runOnUiThread lets this be called from any thread; on the main thread it shows the
        // dialog at once.
        runOnUiThread(() -> showDialog3(progressdialog));
        ApiClient apiClient = new ApiClient();
        apiClient.executeAsync(new LoadScheduleTask(inputData), (response) -> {
            handleSubmitResponse(progressdialog, (JSONObject) response);
        });
    }

    private static void showDialog3(final AlertDialog progressdialog) {
        progressdialog.show();
    }

    /**
     * Closes the progress dialog, then passes the reply and the task's filter values to
     * resultListener, which onCreate sets to this activity.
     */
    private void deliverResult(AlertDialog dialogProgres, JSONObject response) {
        dialogProgres.dismiss();
        resultListener.onResult(response, extra1, extra2, extra3);
    }

    /**
     * Shown when a listing reply is missing, unrecognised or throws while handled; its only button
     * returns to MainActivity with a home refresh.
     */
    private void showNoDataDialog(AlertDialog dialogProgres) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(R.string.noresultheader).setMessage(R.string.noresulterror)
                .setPositiveButton(R.string.backarrow, (dialog, which) -> goToMainFromDialog(dialog, which))
                .show();
    }

    /**
     * Session-ended dialog whose button opens MainActivity with the logout flag.
     */
    private void showLogoutDialog(AlertDialog dialogProgres, String errTitle, String errMessage) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(errTitle).setMessage(errMessage)
                .setPositiveButton(R.string.btngotologin, (dialog, which) -> goToLogin(dialog, which)).show();
    }

    /**
     * Dialog whose title, message and button text all come from the reply; the button opens the
     * store listing.
     */
    private void showStoreDialog(AlertDialog dialogProgres, String errTitle, String errMessage, String errBtnTxt) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(errTitle).setMessage(errMessage)
                .setPositiveButton(errBtnTxt, (dialog, which) -> openStoreListing(dialog, which)).show();
    }

    /**
     * Generic error dialog; OK closes only the message.
     */
    private void showErrorDialog(AlertDialog dialogProgres, String errMessage) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(this).setTitle(R.string.errordialog).setMessage(errMessage)
                .setPositiveButton("OK", (dialog, which) -> cancelDialog(dialog, which)).show();
    }

    private void goToMainFromDialog(DialogInterface dialog, int which) {
        dialog.cancel();
        MainActivity.homeRefresh.setValue(true);
        Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Starts MainActivity with the extra logout=true.
     */
    private void goToLogin(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
        loginIntent.putExtra("logout", true);
        startActivity(loginIntent);
    }

    /**
     * Tries the market: scheme first; when no activity handles it, the ActivityNotFoundException
     * path opens the web store page for the same package.
     */
    private void openStoreListing(DialogInterface dialog, int which) {
        dialog.cancel();
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    // Doubles single quotes so server values cannot break the quoted SQL assignments
    private static String escapeSql(String value) {
        // Example: the text it's is stored as it''s, so the quote stays inside the quoted value.
        return value.replace("'", "''");
    }

    /**
     * Routes a listing reply by its keys, in this order: "0001" with "saldo" stores level, saldo,
     * komisi, poin, nama and flashnews in the session's "user" data and delivers the list; "0101",
     * "0102" and "0103" show the store dialog; "0001", "0101" and "0102" show the logout dialog
     * for status "04" and an error dialog otherwise; anything else, null and any exception show
     * the no-data dialog. Dialog work goes through runOnUiThread.
     */
    private void handleSubmitResponse(AlertDialog dialogProgres, JSONObject response) {
        ResponseHelper responseHelper = new ResponseHelper();
        try {
            // Order matters: a reply with "saldo" takes this branch even when it also carries
            // "0101" to "0103", since "0101" also holds the schedule array.
            if (response != null && !response.isNull("0001") && !response.isNull("saldo")) {
                database = SessionManager.getInstance(getApplicationContext());
                database.updateData(
                        "user",
                        "level='"+escapeSql(response.getString("level"))+"', saldo='"+escapeSql(response.getString("saldo"))+"', komisi='"+escapeSql(response.getString("komisi"))
                                +"', poin='"+escapeSql(response.getString("poin"))+"', nama='"+escapeSql(response.getString("nama"))+"', flashnews='"+escapeSql(response.getString("flashnews"))
                                +"'", "1"
                );
                runOnUiThread(() -> deliverResult(dialogProgres, response));
            } else if (response != null && !response.isNull("0101") && !response.isNull("0102") && !response.isNull("0103")) {
                // These keys hold encrypted text that is decrypted before display; a decrypt
                // failure falls to the catch and the no-data dialog.
                String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                String errBtnTxt = new String(responseHelper.decrypt(response.getString("0103"), ""));
                runOnUiThread(() -> showStoreDialog(dialogProgres, errTitle, errMessage, errBtnTxt));
            } else if (response != null && !response.isNull("0001") && !response.isNull("0101") && !response.isNull("0102")) {
                String statusSubmit = response.getString("0001");
                if (statusSubmit.equals("04")) {
                    String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                    String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showLogoutDialog(dialogProgres, errTitle, errMessage));
                } else {
                    String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showErrorDialog(dialogProgres, errMessage));
                }
            } else {
                runOnUiThread(() -> showNoDataDialog(dialogProgres));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(() -> showNoDataDialog(dialogProgres));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showNoDataDialog(dialogProgres));
        }
    }









    /**
     * Sends a popup action for one schedule: value1 is the action code ("A", "D" or "N") and
     * value2 the schedule id, sent encrypted under "0101" and "k001" together with the identity,
     * device, cell and client fields.
     */
    class SendSimpleTask implements Callable {
        private String value1;
        private String value2;

        public SendSimpleTask(String value1, String value2) {
            this.value1 = value1;
            this.value2 = value2;
        }

        @Override
        public JSONObject call() {
            JSONObject responseParam = null;
            JSONParser connection = new JSONParser();
            database = SessionManager.getInstance(getApplicationContext());
            HashMap userData = database.getUserDetails();
            // Reads "idmem" and "pengirim" from the session; toString makes a missing key throw a
            // NullPointerException on the task's thread.
            String memId = userData.get("idmem").toString();
            String memEmail = userData.get("pengirim").toString();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String device = prefs.getString("regID", null);
            String txtdata2 = "", txtdata3 = "";
            int lac = 0, cellId = 0;

            // Same cell gathering as LoadScheduleTask, including the 16-bit area mask and the
            // three-character operator split.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), setting.cellLocationPermission()) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String networkOperator = telephonyManager.getNetworkOperator();
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM && networkOperator != null && !networkOperator.equals("")) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (gsmLocation != null) {
                        cellId = gsmLocation.getCid();
                        lac = gsmLocation.getLac() & 0xffff;
                        if (networkOperator.length() >= 3) {
                            txtdata2 = networkOperator.substring(0, 3);
                            txtdata3 = networkOperator.substring(3);
                        }
                    }
                }
            }

            String txtdata4 = Integer.toString(cellId);
            String txtdata5 = Integer.toString(lac);

            HashMap map = new HashMap();
            ResponseHelper responseHelper = new ResponseHelper();
            String encMemId = "";
            String encMemIdKey = "";
            String encDevice = "";
            String encValue1 = "";
            String encValue2 = "";
            // Each value is encrypted, then encoded; an exception is logged and leaves every value
            // not yet processed at its starting content. The email and the two action values are
            // encrypted with key only when non-empty, so an empty one is sent as an empty string.
            try {
                encMemId = ResponseHelper.encode(responseHelper.encrypt(memId, ""));
                encMemIdKey = ResponseHelper.encode(responseHelper.encrypt(memId, key));
                encDevice = ResponseHelper.encode(responseHelper.encrypt(device, ""));
                if (memEmail != null && !memEmail.equals("")) {
                    memEmail = ResponseHelper.encode(responseHelper.encrypt(memEmail, key));
                }
                if (value2 != null && !value2.equals("")) {
                    encValue2 = ResponseHelper.encode(responseHelper.encrypt(value2, key));
                }
                if (value1 != null && !value1.equals("")) {
                    encValue1 = ResponseHelper.encode(responseHelper.encrypt(value1, key));
                }
                if (txtdata4 != null && !txtdata4.equals("")) {
                    txtdata4 = ResponseHelper.encode(responseHelper.encrypt(txtdata4, ""));
                }
                if (txtdata5 != null && !txtdata5.equals("")) {
                    txtdata5 = ResponseHelper.encode(responseHelper.encrypt(txtdata5, ""));
                }
                if (txtdata2 != null && !txtdata2.equals("")) {
                    txtdata2 = ResponseHelper.encode(responseHelper.encrypt(txtdata2, ""));
                }
                if (txtdata3 != null && !txtdata3.equals("")) {
                    txtdata3 = ResponseHelper.encode(responseHelper.encrypt(txtdata3, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request map: the numbered keys carry the encoded values, "D0001" is "1001s" here and
            // "1001j" in SendTransactionTask, and the K, N and V keys carry the client settings
            // and fixed values both senders share.
            map.put("D0001", "1001s");
            map.put("1001", encMemId);
            map.put("1011", encMemIdKey);
            map.put("1110", memEmail);
            map.put("0101", encValue1);
            map.put("k001", encValue2);
            map.put("1111", encDevice);
            map.put("2020", txtdata4);
            map.put("2121", txtdata5);
            map.put("2222", txtdata2);
            map.put("1212", txtdata3);
            map.put("K0101", settings.clientKey);
            map.put("N0101", settings.clientName);
            map.put("N0111", settings.clientCode);
            map.put("V1001", "10");
            map.put("V1002", "43");
            map.put("V1003", "1");

            // Posts to settings.serverUrl and also keeps the reply in the static lastResponse
            // before returning it to ApiClient.
            responseParam = connection.postRequest(settings.serverUrl, map);
            lastResponse = responseParam;
            return responseParam;
        }
    }

    /**
     * Same progress-dialog pattern as submitScheduleRequest, with SendSimpleTask and
     * handleActionResponse; the action code travels along so a successful delete can also close
     * the form.
     */
    private void submitScheduleAction(String code, String idValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.progres_wait);
        final AlertDialog progressdialog = builder.create();

        runOnUiThread(() -> showDialog(progressdialog));
        ApiClient apiClient = new ApiClient();
        apiClient.executeAsync(new SendSimpleTask(code, idValue), (response) -> {
            handleActionResponse(progressdialog, code, (JSONObject) response);
        });
    }

    private static void showDialog(final AlertDialog progressdialog) {
        progressdialog.show();
    }

    /**
     * Routes an action reply: "0001" with "saldo" refreshes the session's user data, then status
     * "00" shows a result dialog and any other status shows the decrypted "0101" text or
     * noresulterror. The store and logout branches match handleSubmitResponse, but the final
     * fallback and every exception show an error dialog rather than the no-data dialog.
     */
    private void handleActionResponse(AlertDialog dialogProgres, String code, JSONObject response) {
        try {
            ResponseHelper responseHelper = new ResponseHelper();
            if (response != null && !response.isNull("0001") && !response.isNull("saldo")) {
                String statusSubmit = response.getString("0001");
                database = SessionManager.getInstance(getApplicationContext());
                database.updateData(
                        "user",
                        "level='"+escapeSql(response.getString("level"))+"', saldo='"+escapeSql(response.getString("saldo"))+"', komisi='"+escapeSql(response.getString("komisi"))
                                +"', poin='"+escapeSql(response.getString("poin"))+"', nama='"+escapeSql(response.getString("nama"))+"', flashnews='"+escapeSql(response.getString("flashnews"))
                                +"'", "1"
                );

                if (statusSubmit.equals("00")) {
                    try {
                        String msgTrx = "";
                        msgTrx = response.getString("0101");
                        final String barang = new String(responseHelper.decrypt(msgTrx, ""));
                        String trxid = "";
                        trxid = response.getString("1001");
                        final String trxdata = new String(responseHelper.decrypt(trxid, ""));
                        // The decrypted "1001" value becomes the dialog title and the decrypted
                        // "0101" value its message.
                        runOnUiThread(() -> showResultDialog(dialogProgres, trxdata, barang, code));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showErrorDialog(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
                    }
                } else {
                    try {
                        String msgError = response.isNull("0101") ? getApplicationContext().getString(R.string.noresulterror) : new String(responseHelper.decrypt(response.getString("0101"), ""));
                        runOnUiThread(() -> showErrorDialog(dialogProgres, msgError));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showErrorDialog(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
                    }
                }
            } else if (response != null && !response.isNull("0101") && !response.isNull("0102") && !response.isNull("0103")) {
                String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                String errBtnTxt = new String(responseHelper.decrypt(response.getString("0103"), ""));
                runOnUiThread(() -> showStoreDialog(dialogProgres, errTitle, errMessage, errBtnTxt));
            } else if (response != null && !response.isNull("0001") && !response.isNull("0101") && !response.isNull("0102")) {
                String statusSubmit = response.getString("0001");
                if (statusSubmit.equals("04")) {
                    String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                    final String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showLogoutDialog(dialogProgres, errTitle, errMessage));
                } else {
                    final String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showErrorDialog(dialogProgres, errMessage));
                }
            } else {
                final String errMessage = response != null && !response.isNull("0101") ? new String(responseHelper.decrypt(response.getString("0101"), "")) : getApplicationContext().getString(R.string.noresulterror);
                runOnUiThread(() -> showErrorDialog(dialogProgres, errMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showErrorDialog(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
        }
    }

    /**
     * Result dialog for a successful action; OK hands the action code on to reloadAfterAction.
     */
    private void showResultDialog(AlertDialog dialogProgres, String title, final String message, final String code) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> reloadAfterAction(code, dialog, which)).show();
    }

    /**
     * After a delete, a form dialog still held in the dialog field is closed as well; every action
     * then reloads the first page, which replaces the list.
     */
    private void reloadAfterAction(String code, DialogInterface dialog, int which) {
        dialog.cancel();
        if (code.equals("D")) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }
        loadSchedules("0","","","");
    }

    private void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Tab callback. The form passes tabschedule3, 4 and 5 as the three panels, and position 0, 1
     * or 2 shows one of them and sets scheduleType to "1", "2" or "3". Any other position only
     * moves the tab highlight.
     */
    private void selectTab(final LinearLayout tabSchedule1, final LinearLayout tabSchedule2, final LinearLayout tabSchedule3, int position, String tabFungsi, View view) {
        tabAdapter.setSelectedPosition(position);
        tabAdapter.notifyDataSetChanged();
        if (position==0) {
            scheduleType = "1";
            tabSchedule1.setVisibility(View.VISIBLE);
            tabSchedule2.setVisibility(View.GONE);
            tabSchedule3.setVisibility(View.GONE);
        } else if (position==1) {
            scheduleType = "2";
            tabSchedule1.setVisibility(View.GONE);
            tabSchedule2.setVisibility(View.VISIBLE);
            tabSchedule3.setVisibility(View.GONE);
        } else if (position==2) {
            scheduleType = "3";
            tabSchedule1.setVisibility(View.GONE);
            tabSchedule2.setVisibility(View.GONE);
            tabSchedule3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the picked date into the shared calendar, so the next date picker opens on it, then
     * stores it in "d MMM yyyy" form as startDate and shows it. DatePicker reports a 0-based
     * month, the same base Calendar.MONTH uses.
     */
    private void setDateText(EditText scheduleDate, DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat dateOnly = new SimpleDateFormat("d MMM yyyy", Locale.US);
        startDate = dateOnly.format(calendar.getTimeInMillis());

        scheduleDate.setText(startDate);
    }

    /**
     * Stores and shows the picked time without zero padding, so hour 9 and minute 5 give "9:5";
     * setTimeText2 to setTimeText4 do the same for the other three fields, all writing the one
     * startTime.
     */
    private void setTimeText(EditText scheduleTime, TimePicker view, int hourOfDay, int minute) {
        startTime = hourOfDay+":"+minute;
        scheduleTime.setText(startTime);
    }

    /**
     * Same as setTimeText, called for the second time field.
     */
    private void setTimeText2(EditText scheduleTime, TimePicker view, int hourOfDay, int minute) {
        startTime = hourOfDay+":"+minute;
        scheduleTime.setText(startTime);
    }

    /**
     * Same as setTimeText, called for the third time field.
     */
    private void setTimeText3(EditText scheduleTime, TimePicker view, int hourOfDay, int minute) {
        startTime = hourOfDay+":"+minute;
        scheduleTime.setText(startTime);
    }

    /**
     * Same as setTimeText, called for the fourth time field.
     */
    private void setTimeText4(EditText scheduleTime, TimePicker view, int hourOfDay, int minute) {
        startTime = hourOfDay+":"+minute;
        scheduleTime.setText(startTime);
    }

    /**
     * Opens the date picker on the calendar's date with the current dateSetListener. The minimum
     * is now minus one second, so today stays selectable and earlier days are blocked; the
     * keyboard is hidden afterwards.
     */
    private void showDatePicker(View v) {
        DatePickerDialog dialog = new DatePickerDialog(JadwalTrxActivity.this,
                dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Opens a 12-hour time picker at the time already in the field, split on ":"; both "14:05" and
     * "9:5" parse, and the choice returns to the same field through setTimeText. Text without a
     * colon or with non-digits makes the index or parseInt throw.
     */
    private void showTimePicker(EditText scheduleTime, View v) {
        String[] timeArray = scheduleTime.getText().toString().split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);
        TimePickerDialog timePickerDialog = new TimePickerDialog(JadwalTrxActivity.this,
                (timePicker, hourOfDay, minute1) -> {
                    setTimeText(scheduleTime, timePicker, hourOfDay, minute1);
                }, hour, minute,
                false);
        timePickerDialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as showTimePicker for the second field, writing back through setTimeText2.
     */
    private void showTimePicker2(EditText scheduleTime, View v) {
        String[] timeArray = scheduleTime.getText().toString().split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);
        TimePickerDialog timePickerDialog = new TimePickerDialog(JadwalTrxActivity.this,
                (timePicker, hourOfDay, minute1) -> {
                    setTimeText2(scheduleTime, timePicker, hourOfDay, minute1);
                }, hour, minute,
                false);
        timePickerDialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as showTimePicker for the third field, writing back through setTimeText3.
     */
    private void showTimePicker3(EditText scheduleTime, View v) {
        String[] timeArray = scheduleTime.getText().toString().split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);
        TimePickerDialog timePickerDialog = new TimePickerDialog(JadwalTrxActivity.this,
                (timePicker, hourOfDay, minute1) -> {
                    setTimeText3(scheduleTime, timePicker, hourOfDay, minute1);
                }, hour, minute,
                false);
        timePickerDialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as showTimePicker for the fourth field, writing back through setTimeText4.
     */
    private void showTimePicker4(EditText scheduleTime, View v) {
        String[] timeArray = scheduleTime.getText().toString().split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);
        TimePickerDialog timePickerDialog = new TimePickerDialog(JadwalTrxActivity.this,
                (timePicker, hourOfDay, minute1) -> {
                    setTimeText4(scheduleTime, timePicker, hourOfDay, minute1);
                }, hour, minute,
                false);
        timePickerDialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Closes the form currently held in dialog; wired to the form's close button.
     */
    private void dismissForm(View v) {
        dialog.dismiss();
    }

    /**
     * Builds and shows the schedule form. It copies the product, destination and label arguments
     * into the payload fields, then uses an empty "jenis" to choose new mode ("B", once, no id) or
     * edit mode ("E", stored type, iddata as id). Empty tanggal, tgl and hari fall back to
     * defaults from calendar, while stored values preselect the radio, tab, spinners and time
     * fields. Every argument is compared with equals, so callers pass empty strings rather than
     * null.
     */
    private void showScheduleForm(
            String iddata,
            String kodeproduk,
            String namaprovider,
            String namaproduk,
            String tujuan,
            String qty,
            String enduser,
            String descnotujuan,
            String titleqty,
            String titlenoenduser,
            String jenis,
            String frekuensi,
            String tanggal,
            String tgl,
            String hari
    ) {
        productCode = kodeproduk;
        destination = tujuan;
        quantity = qty;
        endUser = enduser;
        destinationNote = descnotujuan;
        quantityTitle = titleqty;
        endUserTitle = titlenoenduser;

        if (jenis.equals("")) {
            editMode = "B";
            transactionType = "1";
            scheduleId = "";
        } else {
            editMode = "E";
            transactionType = jenis;
            scheduleId = iddata;
        }

        // A new dialog replaces the field on each call, so only the latest form can be closed
        // through it.
        dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.detail_form_jadwal, null);
        TextView providerNameLabel = (TextView) dialogLayout.findViewById(R.id.namapenerima);
        TextView productCodeLabel = (TextView) dialogLayout.findViewById(R.id.kodebarang);
        TextView productNameLabel = (TextView) dialogLayout.findViewById(R.id.lbNama);
        TextView lbtitleinput = (TextView) dialogLayout.findViewById(R.id.lbtitleinput);
        TextView lbdesttitle = (TextView) dialogLayout.findViewById(R.id.lbdesttitle);
        TextView lbdestnote = (TextView) dialogLayout.findViewById(R.id.lbdestnote);
        TextView lbquantitytitle = (TextView) dialogLayout.findViewById(R.id.lbquantitytitle);
        TextView lbquantitynote = (TextView) dialogLayout.findViewById(R.id.lbquantitynote);
        TextView lbenduser_title = (TextView) dialogLayout.findViewById(R.id.lbenduser_title);
        TextView lbenduser_note = (TextView) dialogLayout.findViewById(R.id.lbenduser_note);
        LinearLayout quantityRow = (LinearLayout) dialogLayout.findViewById(R.id.rowquantity);
        LinearLayout endUserRow = (LinearLayout) dialogLayout.findViewById(R.id.rowenduser);

        lbdesttitle.setText(descnotujuan);
        lbdestnote.setText(tujuan);
        // The quantity row is hidden for "" and "0"; the end-user row below only for "".
        if (qty.equals("") || qty.equals("0")) {
            quantityRow.setVisibility(View.GONE);
        } else {
            quantityRow.setVisibility(View.VISIBLE);
            lbquantitytitle.setText(titleqty);
            lbquantitynote.setText(qty);
        }
        if (enduser.equals("")) {
            endUserRow.setVisibility(View.GONE);
        } else {
            endUserRow.setVisibility(View.VISIBLE);
            lbenduser_title.setText(titlenoenduser);
            lbenduser_note.setText(enduser);
        }
        providerNameLabel.setText(namaprovider);
        productCodeLabel.setText(productCode);
        productNameLabel.setText(namaproduk);

        // Init Transaction Type
        LinearLayout tabschedule1 = (LinearLayout) dialogLayout.findViewById(R.id.tabschedule1);
        // tabschedule1 is shown in once mode and tabschedule2 in repeat mode; tabschedule3 to 5
        // are the frequency panels the tab strip switches between.
        LinearLayout tabschedule2 = (LinearLayout) dialogLayout.findViewById(R.id.tabschedule2);
        LinearLayout tabschedule3 = (LinearLayout) dialogLayout.findViewById(R.id.tabschedule3);
        LinearLayout tabschedule4 = (LinearLayout) dialogLayout.findViewById(R.id.tabschedule4);
        LinearLayout tabschedule5 = (LinearLayout) dialogLayout.findViewById(R.id.tabschedule5);

        RecyclerView recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.lvType);
        // Tab clicks go to selectTab with this form's three frequency panels.
        tabAdapter = new ScheduleTypeAdapter(tabTitles, (position, title, view) -> selectTab(tabschedule3, tabschedule4, tabschedule5, position, title, view));

        // Default weekday from calendar: Calendar numbers Sunday 1 to Saturday 7, so subtracting
        // 2, turning -1 into 6 and adding 1 gives Monday "1" through Sunday "7". Monday: 2-2=0,
        // then "1"; Sunday: 1-2=-1, then 6, then "7".
        if (hari.equals("")) {
            int today = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            if (today == -1) {
                today = 6;
            }
            today++;
            dayOfWeek = String.valueOf(today);
        } else {
            dayOfWeek = hari;
        }

        Spinner spinnerhari = (Spinner) dialogLayout.findViewById(R.id.daySpinner);
        Spinner spinnertanggal = (Spinner) dialogLayout.findViewById(R.id.tglSpinner);
        spinnerhari.setAdapter(weekdayAdapter);
        // The spinner index is dayOfWeek minus one, so a stored "hari" has to lie in "1" to "7".
        spinnerhari.setSelection(Integer.parseInt(dayOfWeek)-1);
        spinnerhari.setOnItemSelectedListener(this);

        // Default day of month: today's day when it is 28 or less, otherwise 1, since the spinner
        // stops at 28. The 15th gives "15" and the 30th gives "1".
        if (tgl.equals("")) {
            int today2 = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            if (today2>27) {
                today2 = 0;
            }
            today2++;
            dayOfMonth = String.valueOf(today2);
        } else {
            dayOfMonth = tgl;
        }
        spinnertanggal.setAdapter(dayAdapter);
        spinnertanggal.setSelection(Integer.parseInt(dayOfMonth)-1);
        spinnertanggal.setOnItemSelectedListener(this);

        // The tab strip scrolls horizontally.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tabAdapter);

        RadioGroup radioGroup = (RadioGroup)dialogLayout.findViewById(R.id.typeRadioGroup);
        RadioButton onceRb = (RadioButton)dialogLayout.findViewById(R.id.onceRadio);
        RadioButton repeatRb = (RadioButton)dialogLayout.findViewById(R.id.repeatRadio);
        // Once mode shows the date-and-time panel, clears the tab highlight and hides every
        // frequency panel; repeat mode shows the repeat panel and restores the stored frequency.
        if (transactionType.equals("1")) {
            onceRb.setChecked(true);
            repeatRb.setChecked(false);
            tabschedule1.setVisibility(View.VISIBLE);
            tabschedule2.setVisibility(View.GONE);

            tabAdapter.setSelectedPosition(ScheduleTypeAdapter.NO_SELECTION);
            tabAdapter.notifyDataSetChanged();

            tabschedule3.setVisibility(View.GONE);
            tabschedule4.setVisibility(View.GONE);
            tabschedule5.setVisibility(View.GONE);

        } else {
            repeatRb.setChecked(true);
            onceRb.setChecked(false);
            tabschedule1.setVisibility(View.GONE);
            tabschedule2.setVisibility(View.VISIBLE);

            // Repeat without a stored frequency falls back to the second tab and scheduleType "2".
            // A stored frequency selects tab frekuensi minus one and its panel, so "3" selects
            // position 2 and tabschedule5.
            if (frekuensi.equals("")) {
                scheduleType = "2";
                tabAdapter.setSelectedPosition(1);
                tabschedule3.setVisibility(View.GONE);
                tabschedule4.setVisibility(View.VISIBLE);
                tabschedule5.setVisibility(View.GONE);
            } else {
                scheduleType = frekuensi;
                tabAdapter.setSelectedPosition( (Integer.parseInt(frekuensi)-1) );
                if (frekuensi.equals("1")) {
                    tabschedule3.setVisibility(View.VISIBLE);
                    tabschedule4.setVisibility(View.GONE);
                    tabschedule5.setVisibility(View.GONE);
                }
                if (frekuensi.equals("2")) {
                    tabschedule3.setVisibility(View.GONE);
                    tabschedule4.setVisibility(View.VISIBLE);
                    tabschedule5.setVisibility(View.GONE);
                }
                if (frekuensi.equals("3")) {
                    tabschedule3.setVisibility(View.GONE);
                    tabschedule4.setVisibility(View.GONE);
                    tabschedule5.setVisibility(View.VISIBLE);
                }
            }
            tabAdapter.notifyDataSetChanged();
        }

        // Switching the radio resets state: once sets transactionType "1" and hides the frequency
        // panels; repeat sets "2", forces scheduleType "2" and the second tab, dropping any
        // earlier tab choice. tabschedule5 is hidden in both cases.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.onceRadio) {
                    transactionType = "1";
                    tabschedule1.setVisibility(View.VISIBLE);
                    tabschedule2.setVisibility(View.GONE);

                    tabAdapter.setSelectedPosition(ScheduleTypeAdapter.NO_SELECTION);
                    tabAdapter.notifyDataSetChanged();

                    tabschedule3.setVisibility(View.GONE);
                    tabschedule4.setVisibility(View.GONE);
                } else {
                    transactionType = "2";
                    scheduleType = "2";
                    tabschedule1.setVisibility(View.GONE);
                    tabschedule2.setVisibility(View.VISIBLE);

                    tabAdapter.setSelectedPosition(1);
                    tabAdapter.notifyDataSetChanged();

                    tabschedule3.setVisibility(View.GONE);
                    tabschedule4.setVisibility(View.VISIBLE);
                }
                tabschedule5.setVisibility(View.GONE);
            }
        });

        /*********************************************** TIME FORM 1 ****************************************************************************************/
        EditText txdate1 = (EditText) dialogLayout.findViewById(R.id.txDate);
        EditText txdate2 = (EditText) dialogLayout.findViewById(R.id.time1);
        EditText txdate3 = (EditText) dialogLayout.findViewById(R.id.time2);
        EditText txdate4 = (EditText) dialogLayout.findViewById(R.id.time3);
        EditText txdate5 = (EditText) dialogLayout.findViewById(R.id.time4);

        // New schedules start five minutes after the calendar's time; since calendar is not
        // refreshed, that is the time the activity was created, on any date picked since. At 23:58
        // the five minutes move the date to the next day and the time to 00:03.
        if (tanggal.equals("")) {
            startDate = dateFormat.format(calendar.getTimeInMillis()+ TimeUnit.MINUTES.toMillis(5));
            startTime = timeFormat.format(calendar.getTimeInMillis()+ TimeUnit.MINUTES.toMillis(5));
        } else {
            Date date = null;
            try {
                // Stored schedules parse "tanggal" as "yyyy-MM-dd HH:mm:ss"; a value that does not
                // parse ends in a RuntimeException thrown from here.
                date = dateTimeFormat.parse(tanggal);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            startDate = dateFormat.format(date);
            startTime = timeFormat.format(date);
        }
        // All four time fields start with the same startTime.
        txdate1.setText(startDate);
        txdate2.setText(startTime);
        txdate3.setText(startTime);
        txdate4.setText(startTime);
        txdate5.setText(startTime);

        // Rebinds the shared date callback to this form's date field, which showDatePicker then
        // uses.
        dateSetListener = (view, year, month, dayOfMonth) -> {
            setDateText(txdate1, view, year, month, dayOfMonth);
        };

        txdate1.setOnClickListener(v -> {
            showDatePicker(v);
        });

        txdate2.setOnClickListener(v -> {
            showTimePicker(txdate2, v);
        });

        txdate3.setOnClickListener(v -> {
            showTimePicker2(txdate3, v);
        });

        txdate4.setOnClickListener(v -> {
            showTimePicker3(txdate4, v);
        });

        txdate5.setOnClickListener(v -> {
            showTimePicker4(txdate5, v);
        });
        /*********************************************** TIME FORM 1 ****************************************************************************************/

        Button btBack = (Button) dialogLayout.findViewById(R.id.btnClose);
        Button btnSubmit = (Button) dialogLayout.findViewById(R.id.btnsubmit);
        String textAlert = "";
        // An empty iddata gives the add title jadwaltitle1; any id gives the edit title
        // jadwaltitle2.
        if (iddata.equals("")) {
            textAlert = getApplicationContext().getString(R.string.jadwaltitle1);
        } else {
            textAlert = getApplicationContext().getString(R.string.jadwaltitle2);
        }
        lbtitleinput.setText(textAlert);
        btBack.setOnClickListener((v) -> {
            dismissForm(v);
        });

        // Saving passes through a confirmation first, then submitIfValid.
        btnSubmit.setOnClickListener((v) -> {
            confirmSubmit(iddata, v);
        });

        dialog.setView(dialogLayout);
        dialog.show();
    }

    /**
     * Asks for confirmation; OK runs submitIfValid with the form's iddata, and cancel closes only
     * the confirmation while the form stays open.
     */
    private void confirmSubmit(String iddata, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(JadwalTrxActivity.this);
        builder.setTitle(R.string.konfirm);
        builder.setMessage(R.string.confirmcontent);
        builder.setPositiveButton(R.string.okbtn, (dialog, which) -> {
            submitIfValid(iddata, dialog, which);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Requires a transaction type, an id or product code, and then either once mode with date and
     * time or repeat mode with a frequency and time; && binds tighter than ||. For example type
     * "2", scheduleType "3" and startTime "8:30" pass without a date, while type "1" with an empty
     * startDate fails, shows the formerror toast and leaves the form open.
     */
    private void submitIfValid(String iddata, DialogInterface dialog, int which) {
        if (!transactionType.equals("") && (!iddata.equals("") || !productCode.equals("")) && (transactionType.equals("1") && !startDate.equals("") && !startTime.equals("") || transactionType.equals("2") && !scheduleType.equals("") && !startTime.equals(""))) {
            submitScheduleForm();
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.formerror), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes a form-save reply with the same key checks as handleActionResponse; success goes to
     * showSuccessDialog2, whose OK also closes the form and reloads, while every failure uses the
     * error, store or logout dialogs that leave the form open.
     */
    private void handleFormResponse(AlertDialog dialogProgres, JSONObject response) {
        try {
            ResponseHelper responseHelper = new ResponseHelper();
            if (response != null && !response.isNull("0001") && !response.isNull("saldo")) {
                String statusSubmit = response.getString("0001");
                database = SessionManager.getInstance(getApplicationContext());
                database.updateData(
                        "user",
                        "level='"+escapeSql(response.getString("level"))+"', saldo='"+escapeSql(response.getString("saldo"))+"', komisi='"+escapeSql(response.getString("komisi"))
                                +"', poin='"+escapeSql(response.getString("poin"))+"', nama='"+escapeSql(response.getString("nama"))+"', flashnews='"+escapeSql(response.getString("flashnews"))
                                +"'", "1"
                );

                // On status "00" the decrypted "1001" value becomes the title and the decrypted
                // "0101" value the message, as with popup actions.
                if (statusSubmit.equals("00")) {
                    try {
                        String msgTrx = "";
                        msgTrx = response.getString("0101");
                        final String barang = new String(responseHelper.decrypt(msgTrx, ""));
                        String trxid = "";
                        trxid = response.getString("1001");
                        final String trxdata = new String(responseHelper.decrypt(trxid, ""));
                        runOnUiThread(() -> showSuccessDialog2(dialogProgres, trxdata, barang));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showErrorDialog2(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
                    }
                } else {
                    try {
                        String msgError = response.isNull("0101") ? getApplicationContext().getString(R.string.noresulterror) : new String(responseHelper.decrypt(response.getString("0101"), ""));
                        runOnUiThread(() -> showErrorDialog2(dialogProgres, msgError));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showErrorDialog2(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
                    }
                }
            } else if (response != null && !response.isNull("0101") && !response.isNull("0102") && !response.isNull("0103")) {
                String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                String errBtnTxt = new String(responseHelper.decrypt(response.getString("0103"), ""));
                runOnUiThread(() -> showStoreDialog3(dialogProgres, errTitle, errMessage, errBtnTxt));
            } else if (response != null && !response.isNull("0001") && !response.isNull("0101") && !response.isNull("0102")) {
                String statusSubmit = response.getString("0001");
                if (statusSubmit.equals("04")) {
                    String errTitle = new String(responseHelper.decrypt(response.getString("0101"), ""));
                    final String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showLogoutDialog3(dialogProgres, errTitle, errMessage));
                } else {
                    final String errMessage = new String(responseHelper.decrypt(response.getString("0102"), ""));
                    runOnUiThread(() -> showErrorDialog3(dialogProgres, errMessage));
                }
            } else {
                final String errMessage = response != null && !response.isNull("0101") ? new String(responseHelper.decrypt(response.getString("0101"), "")) : getApplicationContext().getString(R.string.noresulterror);
                runOnUiThread(() -> showErrorDialog3(dialogProgres, errMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showErrorDialog3(dialogProgres, getApplicationContext().getString(R.string.noresulterror)));
        }
    }

    private void showSuccessDialog2(AlertDialog dialogProgres, final String title, final String message) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dismissAndReload(dialog, which)).show();
    }

    /**
     * Closes the message, then the submitted form held in dialog, then reloads the first page so
     * the saved schedule appears.
     */
    private void dismissAndReload(DialogInterface dialog, int which) {
        dialog.cancel();
        this.dialog.dismiss();
        loadSchedules("0","","","");
    }

    /**
     * Logout dialog for form saves, with the same button behaviour as showLogoutDialog.
     */
    private void showLogoutDialog3(AlertDialog dialogProgres, String errTitle, String errMessage) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(errTitle).setMessage(errMessage)
                .setPositiveButton(R.string.btngotologin, (dialog, which) -> goToLogin3(dialog, which)).show();
    }

    private void goToLogin3(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
        loginIntent.putExtra("logout", true);
        startActivity(loginIntent);
    }

    /**
     * Same market-then-web fallback as openStoreListing, used by the form-save store dialog.
     */
    private void openStoreListing3(DialogInterface dialog, int which) {
        dialog.cancel();
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Store dialog for form saves; title, message and button text come from the decrypted reply.
     */
    private void showStoreDialog3(AlertDialog dialogProgres, String errTitle, String errMessage, String errBtnTxt) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(JadwalTrxActivity.this).setTitle(errTitle).setMessage(errMessage)
                .setPositiveButton(errBtnTxt, (dialog, which) -> openStoreListing3(dialog, which)).show();
    }

    /**
     * Error dialog for form saves; OK closes only the message, so the form stays open for
     * correction.
     */
    private void showErrorDialog3(AlertDialog dialogProgres, String errMessage) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(this).setTitle(R.string.errordialog).setMessage(errMessage)
                .setPositiveButton("OK", (dialog, which) -> cancelDialog6(dialog, which)).show();
    }

    private void cancelDialog6(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void cancelDialog5(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Error dialog for a failed status or an unreadable success reply after a form save; the form
     * stays open.
     */
    private void showErrorDialog2(AlertDialog dialogProgres, String errMessage) {
        dialogProgres.dismiss();
        new AlertDialog.Builder(this).setTitle(R.string.errordialog).setMessage(errMessage)
                .setPositiveButton("OK", (dialog, which) -> cancelDialog5(dialog, which)).show();
    }

    /**
     * Runs SendTransactionTask with the progress-dialog pattern; the task takes no arguments and
     * reads the form fields itself when it runs.
     */
    private void submitScheduleForm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.progres_wait);
        final AlertDialog progressdialog = builder.create();

        runOnUiThread(() -> showDialog2(progressdialog));
        ApiClient apiClient = new ApiClient();
        apiClient.executeAsync(new SendTransactionTask(), (response) -> {
            handleFormResponse(progressdialog, (JSONObject) response);
        });
    }

    private static void showDialog2(final AlertDialog progressdialog) {
        progressdialog.show();
    }

    /**
     * Saves the form. Identity, device and cell values are built as in SendSimpleTask; every
     * non-empty form field is encrypted with key and encoded, empty ones go out as empty strings,
     * and editMode and transactionType are sent unencrypted.
     */
    class SendTransactionTask implements Callable {
        @Override
        public JSONObject call() {
            JSONObject responseParam = null;
            JSONParser connection = new JSONParser();
            database = SessionManager.getInstance(getApplicationContext());
            HashMap userData = database.getUserDetails();
            String memId = userData.get("idmem").toString();
            String memEmail = userData.get("pengirim").toString();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String device = prefs.getString("regID", null);
            String txtdata2 = "", txtdata3 = "";
            int lac = 0, cellId = 0;
            // Same cell gathering as the other two tasks.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), setting.cellLocationPermission()) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String networkOperator = telephonyManager.getNetworkOperator();
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM && networkOperator != null && !networkOperator.equals("")) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (gsmLocation != null) {
                        cellId = gsmLocation.getCid();
                        lac = gsmLocation.getLac() & 0xffff;
                        if (networkOperator.length() >= 3) {
                            txtdata2 = networkOperator.substring(0, 3);
                            txtdata3 = networkOperator.substring(3);
                        }
                    }
                }
            }

            String txtdata4 = Integer.toString(cellId);
            String txtdata5 = Integer.toString(lac);

            HashMap map = new HashMap();
            ResponseHelper responseHelper = new ResponseHelper();
            String encMemId = "";
            String encMemIdKey = "";
            String encDevice = "";
            String encScheduleId = "";
            String encProductCode = "";
            String encDestination = "";
            String encEndUser = "";
            String encQuantity = "";
            String encDestinationNote = "";
            String encEndUserTitle = "";
            String encQuantityTitle = "";
            String encStartDate = "";
            String encScheduleType = "";
            String encStartTime = "";
            String encDayOfWeek = "";
            String encDayOfMonth = "";

            // Values are encrypted in order; once one fails, it and the later ones stay empty
            try {
                encMemId = ResponseHelper.encode(responseHelper.encrypt(memId, ""));
                encMemIdKey = ResponseHelper.encode(responseHelper.encrypt(memId, key));
                encDevice = ResponseHelper.encode(responseHelper.encrypt(device, ""));
                if (memEmail != null && !memEmail.equals("")) {
                    memEmail = ResponseHelper.encode(responseHelper.encrypt(memEmail, key));
                }
                if (scheduleId != null && !scheduleId.equals("")) {
                    encScheduleId = ResponseHelper.encode(responseHelper.encrypt(scheduleId, key));
                }
                if (productCode != null && !productCode.equals("")) {
                    encProductCode = ResponseHelper.encode(responseHelper.encrypt(productCode, key));
                }
                if (destination != null && !destination.equals("")) {
                    encDestination = ResponseHelper.encode(responseHelper.encrypt(destination, key));
                }
                if (endUser != null && !endUser.equals("")) {
                    encEndUser = ResponseHelper.encode(responseHelper.encrypt(endUser, key));
                }
                if (quantity != null && !quantity.equals("")) {
                    encQuantity = ResponseHelper.encode(responseHelper.encrypt(quantity, key));
                }
                if (destinationNote != null && !destinationNote.equals("")) {
                    encDestinationNote = ResponseHelper.encode(responseHelper.encrypt(destinationNote, key));
                }
                if (endUserTitle != null && !endUserTitle.equals("")) {
                    encEndUserTitle = ResponseHelper.encode(responseHelper.encrypt(endUserTitle, key));
                }
                if (quantityTitle != null && !quantityTitle.equals("")) {
                    encQuantityTitle = ResponseHelper.encode(responseHelper.encrypt(quantityTitle, key));
                }
                if (startDate != null && !startDate.equals("")) {
                    encStartDate = ResponseHelper.encode(responseHelper.encrypt(startDate, key));
                }
                if (scheduleType != null && !scheduleType.equals("")) {
                    encScheduleType = ResponseHelper.encode(responseHelper.encrypt(scheduleType, key));
                }
                if (startTime != null && !startTime.equals("")) {
                    encStartTime = ResponseHelper.encode(responseHelper.encrypt(startTime, key));
                }
                if (dayOfWeek != null && !dayOfWeek.equals("")) {
                    encDayOfWeek = ResponseHelper.encode(responseHelper.encrypt(dayOfWeek, key));
                }
                if (dayOfMonth != null && !dayOfMonth.equals("")) {
                    encDayOfMonth = ResponseHelper.encode(responseHelper.encrypt(dayOfMonth, key));
                }
                if (txtdata4 != null && !txtdata4.equals("")) {
                    txtdata4 = ResponseHelper.encode(responseHelper.encrypt(txtdata4, ""));
                }
                if (txtdata5 != null && !txtdata5.equals("")) {
                    txtdata5 = ResponseHelper.encode(responseHelper.encrypt(txtdata5, ""));
                }
                if (txtdata2 != null && !txtdata2.equals("")) {
                    txtdata2 = ResponseHelper.encode(responseHelper.encrypt(txtdata2, ""));
                }
                if (txtdata3 != null && !txtdata3.equals("")) {
                    txtdata3 = ResponseHelper.encode(responseHelper.encrypt(txtdata3, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Field-to-key mapping: "j101" carries editMode, "k001" the schedule id, "1101",
            // "0101", "1010" and "0100" the product, destination, end user and quantity, "3010" to
            // "3111" the timing fields, and "4001" to "4110" the field labels.
            map.put("D0001","1001j");
            map.put("1001",encMemId);
            map.put("1011",encMemIdKey);
            map.put("1110",memEmail);
            map.put("j101",editMode);
            map.put("1101",encProductCode);
            map.put("0101",encDestination);
            map.put("1010",encEndUser);
            map.put("0100",encQuantity);
            map.put("k001",encScheduleId);
            map.put("3010",transactionType);
            map.put("3110",encStartDate);
            map.put("3101",encScheduleType);
            map.put("3011",encStartTime);
            map.put("3001",encDayOfWeek);
            map.put("3111",encDayOfMonth);
            map.put("4001",encDestinationNote);
            map.put("4010",encEndUserTitle);
            map.put("4110",encQuantityTitle);
            map.put("1111",encDevice);

            map.put("2020",txtdata4);
            map.put("2121",txtdata5);
            map.put("2222",txtdata2);
            map.put("1212",txtdata3);

            map.put("K0101", settings.clientKey);
            map.put("N0101", settings.clientName);
            map.put("N0111",settings.clientCode);
            map.put("V1001","10");
            map.put("V1002","43");
            map.put("V1003","1");

            // Posts to settings.serverUrl and records the reply in lastResponse, as SendSimpleTask
            // does.
            responseParam = connection.postRequest(settings.serverUrl, map);
            lastResponse = responseParam;
            return responseParam;
        }
    }

    /**
     * Shared by both form spinners, told apart by view id; each recolours its displayed text to
     * grey_5 and stores position plus one, so weekday position 0 gives "1" and day position 27
     * gives "28". The spinner's first child is the view showing the current choice.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner selectedSpin = (Spinner) parent;
        if (selectedSpin.getId() == R.id.daySpinner) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.grey_5));
            int positionSpin = position + 1;
            dayOfWeek = String.valueOf(positionSpin);
        } else if (selectedSpin.getId() == R.id.tglSpinner) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.grey_5));
            int positionTgl = position + 1;
            dayOfMonth = String.valueOf(positionTgl);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    /**
     * Back first collapses an open sheet; otherwise a launch from main returns to MainActivity
     * with a home refresh, and any other launch uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (sheetExpanded) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (backTarget.equals("main")) {
                MainActivity.homeRefresh.setValue(true);
                Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(loginIntent);
            } else {
                super.onBackPressed();
            }
        }
    }

}
