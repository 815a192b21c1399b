/*
 * Exercises the schedule screen under Robolectric against a local OtoReportServer seeded with
 * members and schedules, checking the list, paging, search, the add and edit form, the popup menu
 * actions, delete, copying and odd server answers. Each test seeds schedules and launches the
 * activity, which waits until the list has an adapter. It then drives rows, popup menus and
 * AlertDialogs through Robolectric shadows and reads the server's Schedule objects back to confirm
 * what was sent. A reload is detected by the ListView getting a new adapter object, and a server
 * answer by a new shown dialog with a non-empty title. replyWith points the app at a one-reply
 * HttpServer for answers the seeded server does not give.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quasarix.otoreport.library.ResponseHelper;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.OtoReportServer;
import com.quasarix.otoreport.standin.Schedule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JadwalTrxActivityTest {
    /**
     * Seeded in setUp; tests add schedules to it and read them back after each action to see what
     * the activity sent.
     */
    private OtoReportServer server;
    /**
     * Stays null unless replyWith ran, which is why tearDown checks it before stopping.
     */
    private HttpServer fixed;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        server.addMember("M001", "kunci1", "rahasia", "1", "150.000", "2.500", "40", "Budi", "Halo", "");
        // A second member whose schedules must never appear in M001's list, as the first test
        // checks.
        server.addMember("M002", "kunci2", "rahasia", "1", "0", "0", "0", "Ani", "", "");
        // Only M001 is stored in the session, so every request the activity makes is made as M001.
        TestSupport.storeMember(app, "M001", "kunci1", "1", "150.000", "2.500", "40", "Budi", "Halo");
    }

    @After
    public void tearDown() {
        server.stop();
        // Only tests that called replyWith have this extra server to release.
        if (fixed != null) {
            fixed.stop(0);
        }
    }

    /** Points the app at a server that gives every request this reply. */
    private void replyWith(String reply) throws IOException {
        // Stops the previous one-reply server first, so a test can switch replies several times
        // without leaving servers bound.
        if (fixed != null) {
            fixed.stop(0);
        }
        // Port 0 lets the system pick a free port, which is read back when building the URL below.
        fixed = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        fixed.createContext("/", exchange -> {
            // The request body is read to the end and ignored, so every request, whatever it
            // holds, gets the same reply.
            exchange.getRequestBody().readAllBytes();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which differs from the character count
            // for non-ASCII replies.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixed.start();
        // From here until the next replyWith, every request the app makes goes to this server
        // instead of the seeded one.
        setting.serverUrl = "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
    }

    /**
     * Encrypts the text with the given key through ResponseHelper and encodes the result, giving
     * reply fields in the form the activity must decode.
     */
    private static String encrypted(String text, String key) throws Exception {
        return ResponseHelper.encode(new ResponseHelper().encrypt(text, key));
    }

    private JadwalTrxActivity launch(Intent intent) {
        // setup() runs the activity through create, start and resume; the list arrives
        // asynchronously, so this blocks until the ListView has an adapter.
        JadwalTrxActivity activity = Robolectric.buildActivity(JadwalTrxActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> list(activity).getAdapter() != null);
        return activity;
    }

    private JadwalTrxActivity launch() {
        return launch(new Intent(app, JadwalTrxActivity.class));
    }

    private static ListView list(JadwalTrxActivity activity) {
        return activity.findViewById(R.id.transselect);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String info(JadwalTrxActivity activity) {
        return ((TextView) activity.findViewById(R.id.lbinfo)).getText().toString();
    }

    private static View row(JadwalTrxActivity activity, int position) {
        ListView list = list(activity);
        // Builds a fresh row from the adapter with no recycled view, so the texts reflect the
        // adapter's current data even if nothing has been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> rowTexts(JadwalTrxActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            texts.add(text(row(activity, i), id));
        }
        return texts;
    }

    private static void click(JadwalTrxActivity activity, int position) {
        // The position is passed as the row id too; the click goes through the list's item click
        // listener as a real tap would.
        list(activity).performItemClick(row(activity, position), position, position);
    }

    /** Taps the row, then the popup menu's item; returns the popup menu's item ids. */
    private static List<Integer> choose(JadwalTrxActivity activity, int position, int itemId) {
        click(activity, position);
        // The popup the tap just showed; the ids are collected before any item is clicked.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        // An itemId of 0 only inspects which items the menu offers, without choosing one.
        if (itemId != 0) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(itemId));
        }
        return ids;
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the button's handler and anything it posts, such as a new
        // dialog, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the form's submit button and confirms; waits for the server's answer dialog. */
    private AlertDialog submitForm(AlertDialog form) {
        form.findViewById(R.id.btnsubmit).performClick();
        AlertDialog confirm = latestDialog();
        // Every form submit first asks for this generic confirmation; the request is sent only
        // after its positive button.
        assertEquals(app.getString(R.string.confirmcontent), shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        return awaitNewDialog(confirm);
    }

    private static AlertDialog awaitNewDialog(Dialog previous) {
        // Waits for a dialog other than previous that is showing and has a non-empty title, so a
        // titleless dialog shown on the way is not taken for the answer.
        TestSupport.waitUntil(() -> latestDialog() != previous && latestDialog().isShowing()
                && shadowOf(latestDialog()).getTitle() != null && shadowOf(latestDialog()).getTitle().length() > 0);
        return latestDialog();
    }

    private static void awaitReload(JadwalTrxActivity activity, Adapter before) {
        // Compares by reference, not by row count, so a reload that leaves the same number of rows
        // is still seen.
        TestSupport.waitUntil(() -> list(activity).getAdapter() != before);
    }

    /**
     * Extras as passed when a product is picked for a new schedule; qty and enduser are empty, so
     * the form hides the quantity row.
     */
    private Intent productIntent() {
        Intent intent = new Intent(app, JadwalTrxActivity.class);
        intent.putExtra("id", "S5");
        intent.putExtra("tujuan", "081234567890");
        intent.putExtra("namaproduk", "Pulsa 5.000");
        intent.putExtra("namaprovider", "Telkomsel");
        intent.putExtra("descnotujuan", "Nomor Tujuan:");
        intent.putExtra("qty", "");
        intent.putExtra("enduser", "");
        return intent;
    }

    @Test
    public void listShowsTheMembersSchedulesAndRefreshReloads() {
        JadwalTrxActivity activity = launch();
        // With no schedules on the server the info label shows the empty text and the list has no
        // rows.
        assertEquals(app.getString(R.string.no_jadwal), info(activity));
        assertEquals(0, list(activity).getAdapter().getCount());

        server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        server.addSchedule("M001", "X10", "081322220000", "2", "2", "2030-01-02 09:15:00", "", "3");
        // M002's schedule is seeded too, so the count of 2 below shows the list holds only the
        // stored member's rows.
        server.addSchedule("M002", "S5", "089900000000", "1", "", "2030-01-02 08:00:00", "", "");
        Adapter before = list(activity).getAdapter();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        awaitReload(activity, before);

        assertEquals("Menampilkan 2 dari 2 jadwal", info(activity));
        // Each row's main text is the product code, " ke ", then the destination.
        assertEquals(List.of("S5 ke 081211110000", "X10 ke 081322220000"), rowTexts(activity, R.id.pesancp));
        // jenis "1" shows as a one-off schedule, jenis "2" with frekuensi "2" as a weekly one.
        assertEquals(List.of("Sekali", "Mingguan"), rowTexts(activity, R.id.jenisjadwal));
        assertEquals("Setiap Rabu 09:15", text(row(activity, 1), R.id.waktujadwal));
    }

    @Test
    public void showMoreLoadsTheNextPage() {
        // 25 schedules is more than one page: the first load shows 20 rows plus a show-more row,
        // 21 in all.
        for (int i = 0; i < 25; i++) {
            server.addSchedule("M001", "S5", String.format("0812000000%02d", i), "1", "", "2030-01-02 08:00:00", "", "");
        }
        JadwalTrxActivity activity = launch();
        assertEquals(21, list(activity).getAdapter().getCount());
        // The extra last row is a marker whose id field is "showmore" and whose type label is the
        // show-more text.
        assertEquals("showmore", text(row(activity, 20), R.id.iddata));
        assertEquals(app.getString(R.string.showmoretxt), text(row(activity, 20), R.id.jenisjadwal));

        // Tapping the marker appends the next page; with all 25 loaded no marker is added back.
        click(activity, 20);
        TestSupport.waitUntil(() -> list(activity).getAdapter().getCount() == 25);
        List<String> ids = rowTexts(activity, R.id.iddata);
        assertFalse(ids.contains("showmore"));
        // The server numbers schedules from 1, so the 25th row carries id "25".
        assertEquals("25", ids.get(24));
        assertEquals("Menampilkan 25 dari 25 jadwal", info(activity));

        Adapter before = list(activity).getAdapter();
        // After a refresh paging starts again from the first page, and the next show-more must
        // again reach 25 rather than continue from the old offset.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        awaitReload(activity, before);
        assertEquals(21, list(activity).getAdapter().getCount());
        click(activity, 20);
        TestSupport.waitUntil(() -> info(activity).startsWith("Menampilkan 25"));
        assertFalse(rowTexts(activity, R.id.iddata).contains("showmore"));
        assertEquals(25, list(activity).getAdapter().getCount());
    }

    @Test
    public void searchListsOnlyMatchingDestinations() {
        server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        server.addSchedule("M001", "S5", "085799990000", "1", "", "2030-01-02 08:00:00", "", "");
        server.addSchedule("M001", "S10", "081233330000", "1", "", "2030-01-02 08:00:00", "", "");
        // A search intent whose query is matched against the destination: "0812" matches two of
        // the three numbers, and the one starting 0857 is left out.
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, "0812");

        JadwalTrxActivity activity = launch(intent);

        assertEquals(List.of("081211110000", "081233330000"), destinations(activity));
    }

    private List<String> destinations(JadwalTrxActivity activity) {
        List<String> rows = new ArrayList<>();
        for (String info : rowTexts(activity, R.id.pesancp)) {
            // Keeps the text after " ke ", whose length of 4 is skipped, leaving only the
            // destination.
            rows.add(info.substring(info.indexOf(" ke ") + 4));
        }
        return rows;
    }

    @Test
    public void addFromTheProductExtrasSavesAndReloads() {
        // Launching with product extras opens the add form straight away, filled from those
        // extras.
        JadwalTrxActivity activity = launch(productIntent());
        AlertDialog form = latestDialog();
        assertEquals(app.getString(R.string.jadwaltitle1), text(form, R.id.lbtitleinput));
        assertEquals("081234567890", text(form, R.id.lbdestnote));
        assertEquals("S5", text(form, R.id.kodebarang));
        assertEquals("Pulsa 5.000", text(form, R.id.lbNama));
        assertEquals("Telkomsel", text(form, R.id.namapenerima));
        // A new schedule defaults to one-off, showing the date panel, and the quantity row stays
        // hidden because qty is empty.
        assertTrue(((RadioButton) form.findViewById(R.id.onceRadio)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tabschedule1).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rowquantity).getVisibility());

        AlertDialog result = submitForm(form);

        assertEquals("Jadwal Ditambahkan", shadowOf(result).getTitle().toString());
        List<Schedule> saved = server.getSchedules("M001");
        assertEquals(1, saved.size());
        assertEquals("S5", saved.get(0).kodeproduk);
        assertEquals("081234567890", saved.get(0).tujuan);
        assertEquals("1", saved.get(0).jenis);
        assertEquals("Nomor Tujuan:", saved.get(0).descnotujuan);
        // The saved date has zero seconds, so only the date and the HH:mm part come from the form.
        assertTrue(saved.get(0).tanggal.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));

        Adapter before = list(activity).getAdapter();
        // The answer's OK button closes the form and reloads the list, which then holds the new
        // schedule.
        press(result, AlertDialog.BUTTON_POSITIVE);
        awaitReload(activity, before);
        assertFalse(form.isShowing());
        assertEquals(List.of("S5 ke 081234567890"), rowTexts(activity, R.id.pesancp));
    }

    @Test
    public void editOpensTheRowsValuesAndSavesTheChange() {
        Schedule schedule = server.addSchedule("M001", "X10", "081322220000", "2", "3", "2030-03-15 12:30:00", "15", "");
        // The server keeps the returned object itself, so fields set here are what the activity
        // loads and what the asserts below read after the edit.
        schedule.qty = "2";
        schedule.textqty = "Jumlah";
        JadwalTrxActivity activity = launch();

        choose(activity, 0, R.id.edtjdwl);
        AlertDialog form = latestDialog();
        assertEquals(app.getString(R.string.jadwaltitle2), text(form, R.id.lbtitleinput));
        assertEquals("081322220000", text(form, R.id.lbdestnote));
        assertEquals("X10", text(form, R.id.kodebarang));
        assertEquals("2", text(form, R.id.lbquantitynote));
        assertTrue(((RadioButton) form.findViewById(R.id.repeatRadio)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tabschedule5).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tabschedule4).getVisibility());
        assertEquals("12:30", text(form, R.id.time4));
        // Position 14 is the 15th entry, matching day 15 of the stored date.
        assertEquals(14, ((Spinner) form.findViewById(R.id.tglSpinner)).getSelectedItemPosition());

        ((RadioButton) form.findViewById(R.id.onceRadio)).performClick();
        // Switching to one-off shows the stored date as "15 Mar 2030", and that date with 12:30 is
        // what gets saved.
        assertEquals("15 Mar 2030", text(form, R.id.txDate));
        AlertDialog result = submitForm(form);

        assertEquals("Jadwal Diubah", shadowOf(result).getTitle().toString());
        assertEquals(1, server.getSchedules("M001").size());
        // The edit changes the same schedule rather than adding one: jenis becomes "1", the time
        // is kept and qty is still "2".
        assertEquals("1", schedule.jenis);
        assertEquals("2030-03-15 12:30:00", schedule.tanggal);
        assertEquals("2", schedule.qty);
    }

    @Test
    public void popupMenuFollowsTheStatusAndSuspendResumeChangeIt() {
        Schedule active = server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        Schedule suspended = server.addSchedule("M001", "S5", "081222220000", "1", "", "2030-01-02 08:00:00", "", "");
        Schedule done = server.addSchedule("M001", "S5", "081233330000", "1", "", "2030-01-02 08:00:00", "", "");
        // Status "1" marks a suspended schedule and "9" one that is done; the menus below differ
        // by status.
        suspended.status = "1";
        done.status = "9";
        JadwalTrxActivity activity = launch();
        // The wait dialog shown for the list request, used later as the baseline for spotting the
        // action's answer.
        AlertDialog loading = latestDialog();

        // A done schedule only offers copy and delete; a suspended one offers activation; an
        // active one offers resumejdwl, which suspends it.
        assertEquals(List.of(R.id.salinpesan, R.id.deljdwl), choose(activity, 2, 0));
        assertEquals(List.of(R.id.salinpesan, R.id.edtjdwl, R.id.aktifjdwl, R.id.deljdwl), choose(activity, 1, 0));
        assertEquals(List.of(R.id.salinpesan, R.id.edtjdwl, R.id.resumejdwl, R.id.deljdwl), choose(activity, 0, R.id.resumejdwl));
        AlertDialog result = awaitNewDialog(loading);
        assertEquals("Jadwal Dinonaktifkan", shadowOf(result).getTitle().toString());
        assertEquals("Jadwal S5 ke 081211110000 telah dinonaktifkan.", shadowOf(result).getMessage().toString());
        // Suspending sets the server's status to "1".
        assertEquals("1", active.status);

        Adapter before = list(activity).getAdapter();
        press(result, AlertDialog.BUTTON_POSITIVE);
        awaitReload(activity, before);
        // After the reload the first row shows the suspended label.
        assertEquals(app.getString(R.string.jadwal_suspend), text(row(activity, 0), R.id.statusjadwal));

        // Row 1 is the schedule seeded as suspended; activating it sets its status back to "0".
        choose(activity, 1, R.id.aktifjdwl);
        result = awaitNewDialog(result);
        assertEquals("Jadwal Diaktifkan", shadowOf(result).getTitle().toString());
        assertEquals("0", suspended.status);
    }

    @Test
    public void deleteOnlyAfterConfirmingAndAStaleRowGetsTheServersReason() {
        Schedule schedule = server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        JadwalTrxActivity activity = launch();

        choose(activity, 0, R.id.deljdwl);
        AlertDialog confirm = latestDialog();
        assertEquals(app.getString(R.string.confirmcontent), shadowOf(confirm).getMessage().toString());
        // Cancelling the confirmation sends nothing: the server still holds the very same object.
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertSame(schedule, server.getSchedule(schedule.id));

        choose(activity, 0, R.id.deljdwl);
        confirm = latestDialog();
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        AlertDialog result = awaitNewDialog(confirm);
        assertEquals("Jadwal Dihapus", shadowOf(result).getTitle().toString());
        assertNull(server.getSchedule(schedule.id));

        // The list is not reloaded yet, so row 0 still shows the deleted schedule; acting on it
        // brings the server's refusal into an error dialog.
        choose(activity, 0, R.id.resumejdwl);
        AlertDialog error = awaitNewDialog(result);
        assertEquals(app.getString(R.string.errordialog), shadowOf(error).getTitle().toString());
        assertEquals("Jadwal tidak ditemukan.", shadowOf(error).getMessage().toString());

        Adapter before = list(activity).getAdapter();
        // The delete answer's OK button reloads the list, which is then empty.
        press(result, AlertDialog.BUTTON_POSITIVE);
        awaitReload(activity, before);
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void aFormTheServerRefusesShowsItsReason() {
        // An empty destination, which the server refuses when the edited form is sent; the error
        // dialog carries the server's own reason.
        server.addSchedule("M001", "S5", "", "1", "", "2030-01-02 08:00:00", "", "");
        JadwalTrxActivity activity = launch();

        choose(activity, 0, R.id.edtjdwl);
        AlertDialog error = submitForm(latestDialog());

        assertEquals(app.getString(R.string.errordialog), shadowOf(error).getTitle().toString());
        assertEquals("Kode produk dan nomor tujuan harus diisi.", shadowOf(error).getMessage().toString());
    }

    @Test
    public void anIncompleteFormIsRefusedWithoutSending() {
        Intent intent = new Intent(app, JadwalTrxActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("tujuan", "081234567890");
        // An output extra whose product code is empty; the form takes the provider name from it
        // but cannot be sent.
        intent.putExtra("output", "{\"0101\":[{\"kode\":\"\",\"bnama\":\"Telkomsel\",\"nama\":\"Pulsa\"}]}");
        launch(intent);
        AlertDialog form = latestDialog();
        assertEquals("Telkomsel", text(form, R.id.namapenerima));

        form.findViewById(R.id.btnsubmit).performClick();
        AlertDialog confirm = latestDialog();
        press(confirm, AlertDialog.BUTTON_POSITIVE);

        assertEquals(app.getString(R.string.formerror), ShadowToast.getTextOfLatestToast());
        // No new dialog follows the confirmation and the server gets nothing; the refusal is shown
        // only as a toast.
        assertSame(confirm, latestDialog());
        assertTrue(server.getSchedules("M001").isEmpty());
    }

    @Test
    public void repeatRadioAndTabsSwitchThePanelsAndTheScheduleType() {
        launch(productIntent());
        AlertDialog form = latestDialog();
        RecyclerView tabs = form.findViewById(R.id.lvType);

        ((RadioButton) form.findViewById(R.id.repeatRadio)).performClick();
        assertVisible(form, R.id.tabschedule2, R.id.tabschedule4);
        assertEquals(View.GONE, form.findViewById(R.id.tabschedule1).getVisibility());
        tab(tabs, 0).performClick();
        assertVisible(form, R.id.tabschedule2, R.id.tabschedule3);
        tab(tabs, 2).performClick();
        assertVisible(form, R.id.tabschedule2, R.id.tabschedule5);
        assertTrue(tab(tabs, 2).isSelected());

        ((RadioButton) form.findViewById(R.id.onceRadio)).performClick();
        assertVisible(form, R.id.tabschedule1);
        ((RadioButton) form.findViewById(R.id.repeatRadio)).performClick();
        assertVisible(form, R.id.tabschedule2, R.id.tabschedule4);
        submitForm(form);

        Schedule saved = server.getSchedules("M001").get(0);
        // Saved as a repeat schedule with frekuensi "2", the type that goes with panel 4.
        assertEquals("2", saved.jenis);
        assertEquals("2", saved.frekuensi);
    }

    private static View tab(RecyclerView tabs, int position) {
        // The dialog's RecyclerView gets no layout pass on its own in the test, so it is measured
        // and laid out at 1000x100 to create the view holders.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1000, 100);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertVisible(AlertDialog form, int... shown) {
        int[] panels = {R.id.tabschedule1, R.id.tabschedule2, R.id.tabschedule3, R.id.tabschedule4, R.id.tabschedule5};
        for (int panel : panels) {
            boolean expected = false;
            for (int id : shown) {
                // A panel is expected visible only if it is among the given ids; every other panel
                // must be GONE.
                expected |= id == panel;
            }
            assertEquals(expected ? View.VISIBLE : View.GONE, form.findViewById(panel).getVisibility());
        }
    }

    @Test
    public void longPressCopiesTheRowText() {
        server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        JadwalTrxActivity activity = launch();
        ListView list = list(activity);

        // The long-click listener returns true, consuming the press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(activity, 0), 0, 0));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the row's main text, and the toast repeats it followed by the copied
        // notice.
        assertEquals("S5 ke 081211110000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("S5 ke 081211110000 " + app.getString(R.string.hasbeencopied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productGridStartsItsScreenInScheduleModeAndAddExpandsTheSheet() {
        JadwalTrxActivity activity = launch();

        // The add menu item expands the bottom sheet; the wait polls because the state change may
        // not be immediate.
        shadowOf(activity).clickMenuItem(R.id.add);
        TestSupport.waitUntil(() -> BottomSheetBehavior.from(activity.findViewById(R.id.layoutsheet)).getState()
                == BottomSheetBehavior.STATE_EXPANDED);

        activity.findViewById(R.id.menu410801).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), started.getComponent().getClassName());
        // The product screen is started with modejadwal "1" and jenis "PREPAID".
        assertEquals("1", started.getStringExtra("modejadwal"));
        assertEquals("PREPAID", started.getStringExtra("jenis"));
    }

    /** Opens the screen and returns the dialog that follows the list request, whose wait dialog is gone. */
    private AlertDialog openAndAwaitAnswer() {
        // Counting the shown dialogs first makes the next one, at index shown, the wait dialog
        // opened by this launch.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(JadwalTrxActivity.class, new Intent(app, JadwalTrxActivity.class)).setup();
        Dialog loading = ShadowDialog.getShownDialogs().get(shown);
        AlertDialog answer = awaitNewDialog(loading);
        // The answer must also have closed the wait dialog.
        assertFalse(loading.isShowing());
        return answer;
    }

    @Test
    public void aListAnswerWithoutTheListEndsTheWaitWithItsMessage() throws Exception {
        // With a minimum version set on the server, the list request is answered with an update
        // prompt instead of a list.
        server.setMinimumVersion("10.44.0");
        assertEquals("Pembaruan Tersedia", shadowOf(openAndAwaitAnswer()).getTitle().toString());

        // A "05" answer with encoded title and message fields; the dialog shows the decoded
        // message.
        replyWith("{\"0001\":\"05\",\"0101\":\"" + encrypted("Pemeliharaan", "") + "\",\"0102\":\""
                + encrypted("Server sedang dalam pemeliharaan.", "") + "\"}");
        assertEquals("Server sedang dalam pemeliharaan.", shadowOf(openAndAwaitAnswer()).getMessage().toString());

        // A "00" answer with no list field ends in the no-result dialog.
        replyWith("{\"0001\":\"00\",\"saldo\":\"150.000\"}");
        assertEquals(app.getString(R.string.noresultheader), shadowOf(openAndAwaitAnswer()).getTitle().toString());
    }

    @Test
    public void anActionAnswerThatIsNeitherDoneNorRefusedEndsTheWait() throws Exception {
        server.addSchedule("M001", "S5", "081211110000", "1", "", "2030-01-02 08:00:00", "", "");
        JadwalTrxActivity activity = launch();
        // Member figures sent along with the answer; only the code and the encoded fields differ
        // between the two replies.
        String figures = "\"saldo\":\"150.000\",\"level\":\"1\",\"komisi\":\"0\",\"poin\":\"0\",\"nama\":\"Budi\",\"flashnews\":\"\"";

        // Code "02" is neither done nor refused; the wait dialog closes and a no-result message is
        // shown.
        replyWith("{\"0001\":\"02\"," + figures + "}");
        choose(activity, 0, R.id.resumejdwl);
        AlertDialog waiting = latestDialog();
        AlertDialog error = awaitNewDialog(waiting);
        assertFalse(waiting.isShowing());
        assertEquals(app.getString(R.string.noresulterror), shadowOf(error).getMessage().toString());

        // Fields encrypted under a key other than the stored member's "kunci1" cannot be read, so
        // the answer ends in the error dialog.
        replyWith("{\"0001\":\"00\"," + figures + ",\"0101\":\"" + encrypted("Jadwal Dinonaktifkan", "kunci-lain")
                + "\",\"1001\":\"" + encrypted("Berhasil", "kunci-lain") + "\"}");
        choose(activity, 0, R.id.resumejdwl);
        waiting = latestDialog();
        error = awaitNewDialog(waiting);
        assertFalse(waiting.isShowing());
        assertEquals(app.getString(R.string.errordialog), shadowOf(error).getTitle().toString());
    }
}
