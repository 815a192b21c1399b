/*
 * Renders each list adapter's rows with Robolectric and checks what a user would see: texts,
 * resolved text colours, the drawable each background came from, visibility, gravity, filtering,
 * image loading on recycled rows and the camera buttons. Every test gets a server started through
 * TestSupport, which tearDown stops again, and a fully set-up IsiPulsaGo activity whose ListView
 * is the parent of the inflated rows. The helpers build rows from key/value pairs and render every
 * row with no view to reuse. Most adapters share one pattern: backgrounds alternate ROW1 and ROW2
 * by position, and a row whose id is "showmore" gets the MORE colour and MORE_BG.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.quasarix.otoreport.Camera2Activity;
import com.quasarix.otoreport.IsiPulsaGo;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSupport;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.OtoReportServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * These are the drawable resources that row backgrounds are compared against, through the
     * shadow's record of where each drawable came from.
     */
    private static final int ROW1 = R.drawable.bg_list_row1, ROW2 = R.drawable.bg_list_row2, MORE_BG = R.drawable.bg_list_showmore;
    /**
     * These are colour resources, which assertText resolves to colour ints before comparing.
     */
    private static final int SUKSES = R.color.status_sukses, GAGAL = R.color.status_gagal, TEXT = R.color.list_text, MORE = R.color.list_showmore;
    /**
     * Text put in the visible field of each show-more row, whose id field holds "showmore".
     */
    private static final String MORE_TEXT = "Lihat lainnya";
    private OtoReportServer server;
    private IsiPulsaGo activity;
    private ListView parent;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // setup() runs the activity through create, start and resume, so the ListView built next
        // gets a live activity context to inflate rows with.
        activity = Robolectric.buildActivity(IsiPulsaGo.class).setup().get();
        parent = new ListView(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Pairs alternate key and value, so row("a", "1", "b", "2") gives {a=1, b=2}; a repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on the final
     * key.
     */
    private static HashMap<String, String> row(String... keysAndValues) {
        HashMap<String, String> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    @SafeVarargs
    private static ArrayList<HashMap<String, String>> rows(HashMap<String, String>... rows) {
        // Wrapped in a new ArrayList because Arrays.asList is fixed in size, so the adapter gets a
        // list that can grow and shrink.
        return new ArrayList<>(Arrays.asList(rows));
    }

    private View[] render(BaseAdapter adapter) {
        // Setting the adapter on the parent mirrors real use; the rows are then asked for directly
        // instead of through layout.
        parent.setAdapter(adapter);
        View[] views = new View[adapter.getCount()];
        for (int i = 0; i < views.length; i++) {
            // A null convertView makes every row inflate fresh, so no row's state leaks into
            // another here; reuse is tested separately in
            // aRecycledNewsRowShowsNoImageOfTheRowBefore.
            views[i] = adapter.getView(i, null, parent);
        }
        return views;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertText(View row, int id, String text, int colorRes) {
        assertEquals(text, text(row, id));
        // A TextView keeps only the resolved int, so the resource is resolved against the
        // activity's theme before comparing.
        assertEquals(ContextCompat.getColor(activity, colorRes), ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    private static void assertBackground(View row, int id, int drawableRes) {
        Drawable background = row.findViewById(id).getBackground();
        // A missing background counts as 0, which lets a test assert that a row has none.
        assertEquals(drawableRes, background == null ? 0 : shadowOf(background).getCreatedFromResId());
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static int gravity(View row, int id) {
        // The cast holds only when the view sits in a LinearLayout; gravity here is the layout
        // gravity inside that parent.
        return ((LinearLayout.LayoutParams) row.findViewById(id).getLayoutParams()).gravity;
    }

    private void filter(BaseAdapter adapter, String constraint) {
        // A one-element array is used because the lambda may only capture an effectively final
        // local but still has to flip the flag.
        boolean[] done = new boolean[1];
        ((Filterable) adapter).getFilter().filter(constraint, count -> done[0] = true);
        // Filtering runs off the main thread and publishes on it, so the test polls until the
        // FilterListener has been called before reading the count.
        TestSupport.waitUntil(() -> done[0]);
    }

    @Test
    public void orderAndScheduleRowsShowStatusColoursAlternatingRowsAndShowmore() {
        // For order rows, "Open" is expected in the success colour, "Cancel" in the failure
        // colour, and any other status such as "Selesai" in the plain list colour; backgrounds
        // alternate by position, starting with ROW1.
        View[] order = render(new OrderAdapter(activity, rows(
                row("iddata", "11", "kode", "TRX11", "status", "Open"), row("iddata", "12", "kode", "TRX12", "status", "Cancel"),
                row("iddata", "13", "kode", "TRX13", "status", "Selesai"), row("iddata", "showmore", "kode", MORE_TEXT, "status", ""))));
        assertText(order[0], R.id.status, "Open", SUKSES);
        assertText(order[0], R.id.kode, "TRX11", TEXT);
        assertBackground(order[0], R.id.mright, ROW1);
        assertText(order[1], R.id.status, "Cancel", GAGAL);
        assertBackground(order[1], R.id.mright, ROW2);
        assertText(order[2], R.id.status, "Selesai", TEXT);
        assertText(order[3], R.id.kode, MORE_TEXT, MORE);
        assertBackground(order[3], R.id.mright, MORE_BG);

        // For outbox rows, a tanggal of "time|date" is split into the jam and harlep fields, while
        // a date alone hides jam. Status "20" is expected as the sukses string, and "40" as gagal
        // on the failed background instead of the stripe.
        View[] outbox = render(new OrderListAdapter(activity, rows(
                row("iddata", "21", "pesan", "S5.0812", "tanggal", "10:15|02-01-2025", "status", "20"),
                row("iddata", "22", "pesan", "S5.0813", "tanggal", "03-01-2025", "status", "21"),
                row("iddata", "23", "pesan", "S5.0814", "tanggal", "03-01-2025", "status", "40"),
                row("iddata", "showmore", "pesan", "", "tanggal", "", "status", MORE_TEXT))));
        assertText(outbox[0], R.id.statusinfo, activity.getString(R.string.sukses), SUKSES);
        assertEquals("10:15", text(outbox[0], R.id.jam));
        assertEquals("02-01-2025", text(outbox[0], R.id.harlep));
        assertBackground(outbox[0], R.id.listbackground, ROW1);
        assertEquals(View.GONE, visibility(outbox[1], R.id.jam));
        assertBackground(outbox[1], R.id.listbackground, ROW2);
        assertText(outbox[2], R.id.statusinfo, activity.getString(R.string.gagal), GAGAL);
        assertBackground(outbox[2], R.id.listbackground, R.drawable.bg_list_failed);
        // Here the show-more text travels in the status field and is shown in statusinfo.
        assertText(outbox[3], R.id.statusinfo, MORE_TEXT, MORE);
        assertBackground(outbox[3], R.id.listbackground, MORE_BG);

        // The schedule statuses are checked below as follows: "0" is aktif in the success colour,
        // "1" is suspend in the plain colour, "8" is gagal and "9" is selesai in the failure
        // colour, and "" gives an empty label that is still in the failure colour.
        String[] statuses = {"0", "1", "8", "9", ""};
        ArrayList<HashMap<String, String>> schedules = new ArrayList<>();
        for (String status : statuses) {
            // Ids come out as "30", "31", "38", "39" and, for the empty status, "3", so each row
            // is distinct.
            schedules.add(row("iddata", "3" + status, "jenisjadwal", "Harian", "status", status));
        }
        schedules.add(row("iddata", "showmore", "jenisjadwal", MORE_TEXT, "status", ""));
        // The show-more row comes sixth, at index 5, after the five status rows.
        View[] schedule = render(new ScheduleAdapter(activity, schedules));
        assertText(schedule[0], R.id.statusjadwal, activity.getString(R.string.jadwal_aktif), SUKSES);
        assertText(schedule[1], R.id.statusjadwal, activity.getString(R.string.jadwal_suspend), TEXT);
        assertText(schedule[2], R.id.statusjadwal, activity.getString(R.string.jadwal_gagal), GAGAL);
        assertText(schedule[3], R.id.statusjadwal, activity.getString(R.string.jadwal_selesai), GAGAL);
        assertText(schedule[4], R.id.statusjadwal, "", GAGAL);
        assertBackground(schedule[0], R.id.mright, ROW1);
        assertBackground(schedule[1], R.id.mright, ROW2);
        assertText(schedule[0], R.id.jenisjadwal, "Harian", TEXT);
        assertText(schedule[5], R.id.jenisjadwal, MORE_TEXT, MORE);
        assertBackground(schedule[5], R.id.mright, MORE_BG);
    }

    @Test
    public void transferRewardAndResellerRowsShowStatusColoursAndShowmore() {
        // For transfer rows, status "1" is expected in the in-process colour on the pending
        // background, "20" in the success colour, and "40" in the failure colour on the failed
        // background; only the row with piutang "1" shows the bracketed piutang label.
        View[] transfer = render(new TransferHistoryAdapter(activity, rows(
                row("idtrx", "31", "notujuan", "R001", "keterangan", "Proses", "status", "1"),
                row("idtrx", "32", "notujuan", "R002", "keterangan", "Sukses", "status", "20", "piutang", "1"),
                row("idtrx", "33", "notujuan", "R003", "keterangan", "Gagal", "status", "40"),
                row("idtrx", "showmore", "notujuan", MORE_TEXT, "status", ""))));
        assertText(transfer[0], R.id.keterangan, "Proses", R.color.status_proses);
        assertBackground(transfer[0], R.id.listbackground, R.drawable.bg_list_pending);
        assertText(transfer[1], R.id.keterangan, "Sukses", SUKSES);
        assertEquals("(" + activity.getString(R.string.piutang) + ")", text(transfer[1], R.id.piutang));
        // The second row keeps the plain stripe ROW2 because success has no background of its own.
        assertBackground(transfer[1], R.id.listbackground, ROW2);
        assertText(transfer[2], R.id.keterangan, "Gagal", GAGAL);
        assertBackground(transfer[2], R.id.listbackground, R.drawable.bg_list_failed);
        assertEquals("", text(transfer[2], R.id.piutang));
        assertText(transfer[3], R.id.notujuan, MORE_TEXT, MORE);
        assertBackground(transfer[3], R.id.listbackground, MORE_BG);

        // Reward claims are keyed by selesai: "0" gives the in-process colour on the pending
        // background, "1" the success colour with no background at all, and "2" the failure colour
        // on the position stripe, ROW1 at index 2.
        View[] rewards = render(new RewardAdapter2(activity, rows(
                row("kodedata", "41", "hadiah", "Payung", "keterangan", "Diproses", "selesai", "0"),
                row("kodedata", "42", "hadiah", "Kaos", "keterangan", "Selesai", "selesai", "1"),
                row("kodedata", "43", "hadiah", "Topi", "keterangan", "Ditolak", "selesai", "2"),
                row("kodedata", "showmore", "hadiah", MORE_TEXT, "selesai", ""))));
        assertText(rewards[0], R.id.keterangan, "Diproses", R.color.status_proses);
        assertBackground(rewards[0], R.id.mright, R.drawable.bg_list_pending);
        assertText(rewards[1], R.id.keterangan, "Selesai", SUKSES);
        assertBackground(rewards[1], R.id.mright, 0);
        assertText(rewards[2], R.id.keterangan, "Ditolak", GAGAL);
        assertBackground(rewards[2], R.id.mright, ROW1);
        assertText(rewards[2], R.id.namahadiah, "Topi", TEXT);
        assertText(rewards[3], R.id.namahadiah, MORE_TEXT, MORE);
        assertBackground(rewards[3], R.id.mright, MORE_BG);

        // One list feeds both reseller adapters; status "1" is expected in the success colour and
        // "0" in the failure colour.
        ArrayList<HashMap<String, String>> resellers = rows(
                row("iddata", "R1", "kodereseller", "R001", "keterangan", "Aktif", "status", "1"),
                row("iddata", "R2", "kodereseller", "R002", "keterangan", "Nonaktif", "status", "0"),
                row("iddata", "showmore", "kodereseller", MORE_TEXT, "status", "0"));
        View[] downline = render(new ResellerListAdapter(activity, resellers));
        assertText(downline[0], R.id.kodeanggota, "R001", TEXT);
        assertText(downline[0], R.id.statusinfo, "Aktif", SUKSES);
        assertBackground(downline[0], R.id.listbackground, ROW1);
        assertEquals(View.GONE, visibility(downline[0], R.id.kodeupline));
        assertText(downline[1], R.id.statusinfo, "Nonaktif", GAGAL);
        assertBackground(downline[1], R.id.listbackground, ROW2);
        // In the first reseller adapter the show-more text goes into kodeupline, which is hidden
        // on ordinary rows, and the upline block is hidden instead.
        assertText(downline[2], R.id.kodeupline, MORE_TEXT, MORE);
        assertEquals(View.VISIBLE, visibility(downline[2], R.id.kodeupline));
        assertEquals(View.GONE, visibility(downline[2], R.id.uplinelayout));

        View[] downline2 = render(new ResellerListAdapter2(activity, resellers));
        assertText(downline2[0], R.id.kodereseller, "R001", TEXT);
        assertText(downline2[0], R.id.statusinfo, "Aktif", SUKSES);
        assertBackground(downline2[0], R.id.listbackground, ROW1);
        assertText(downline2[1], R.id.statusinfo, "Nonaktif", GAGAL);
        assertBackground(downline2[1], R.id.listbackground, ROW2);
        // The second adapter shows the show-more text in hkodereseller and hides the balance
        // block.
        assertText(downline2[2], R.id.hkodereseller, MORE_TEXT, MORE);
        assertEquals(View.GONE, visibility(downline2[2], R.id.layoutsaldo));
        assertBackground(downline2[2], R.id.listbackground, MORE_BG);
    }

    @Test
    public void messageRowsMarkOutgoingReadAndUnreadAndShowmore() {
        // For message rows, jenis "outbox" gets the outgoing bubble with its time on the left.
        // Inbox status "9" gets the read bubble with its icon shown and the time on the right, and
        // inbox status "1" gets the unread bubble with the icon hidden. The show-more row carries
        // only iddata and kode, so rendering it checks that absent keys are handled.
        ArrayList<HashMap<String, String>> sms = rows(
                row("iddata", "51", "jenis", "outbox", "pesan", "S5.0812.1234", "status", "0"),
                row("iddata", "52", "jenis", "inbox", "pesan", "Sukses", "status", "9"),
                row("iddata", "53", "jenis", "inbox", "pesan", "Saldo", "status", "1"),
                row("iddata", "showmore", "kode", MORE_TEXT));
        View[] history = render(new HistoryListAdapter(activity, sms));
        assertEquals("S5.0812.1234", text(history[0], R.id.pesansms));
        assertBackground(history[0], R.id.msgbox, R.drawable.bg_msg_out);
        assertEquals(Gravity.LEFT, gravity(history[0], R.id.jamsms));
        assertEquals(View.GONE, visibility(history[0], R.id.showmore));
        assertBackground(history[1], R.id.msgbox, R.drawable.bg_msg_in_read);
        assertEquals(View.VISIBLE, visibility(history[1], R.id.smsiconlayout));
        assertEquals(Gravity.RIGHT, gravity(history[1], R.id.jamsms));
        assertBackground(history[2], R.id.msgbox, R.drawable.bg_msg_in);
        assertEquals(View.GONE, visibility(history[2], R.id.smsiconlayout));
        assertText(history[3], R.id.showmore, MORE_TEXT, MORE);
        assertEquals(View.GONE, visibility(history[3], R.id.smsdetail));
        assertBackground(history[3], R.id.listbackground, MORE_BG);

        // The same list goes through MessageListAdapter, whose fields have other ids but follow
        // the same rules.
        View[] messages = render(new MessageListAdapter(activity, sms));
        assertBackground(messages[0], R.id.msgbox, R.drawable.bg_msg_out);
        assertEquals(Gravity.LEFT, gravity(messages[0], R.id.tgl));
        assertBackground(messages[1], R.id.msgbox, R.drawable.bg_msg_in_read);
        assertEquals(View.VISIBLE, visibility(messages[1], R.id.contentmsg));
        assertEquals(Gravity.RIGHT, gravity(messages[1], R.id.tgl));
        assertBackground(messages[2], R.id.msgbox, R.drawable.bg_msg_in);
        assertEquals(View.GONE, visibility(messages[2], R.id.contentmsg));
        assertText(messages[3], R.id.kode, MORE_TEXT, MORE);
        assertEquals(View.GONE, visibility(messages[3], R.id.kotakmsg));
        assertBackground(messages[3], R.id.listbackground, MORE_BG);

        // Parallel arrays build matching rows for InboxAdapter, keyed idinbox, and for
        // MessageAdapter, keyed iddata, so both run through one set of assertions.
        String[] ids = {"61", "62", "63", "showmore"};
        String[] dates = {"09:30|05-01-2025", "05-01-2025", "06-01-2025", ""};
        // Status "20" and "21" are expected as received and "1" as unread; the last row carries
        // the show-more text in its status.
        String[] statuses = {"20", "21", "1", MORE_TEXT};
        ArrayList<HashMap<String, String>> inboxRows = new ArrayList<>();
        ArrayList<HashMap<String, String>> pesanRows = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            inboxRows.add(row("idinbox", ids[i], "pesan", "Pesan " + i, "tanggal", dates[i], "status", statuses[i]));
            pesanRows.add(row("iddata", ids[i], "pesan", "Pesan " + i, "tanggal", dates[i], "status", statuses[i]));
        }
        for (View[] inbox : Arrays.asList(render(new InboxAdapter(activity, inboxRows)), render(new MessageAdapter(activity, pesanRows)))) {
            assertEquals("Pesan 0", text(inbox[0], R.id.pesan));
            assertEquals("09:30", text(inbox[0], R.id.waktu));
            assertEquals("05-01-2025", text(inbox[0], R.id.tanggal));
            assertText(inbox[0], R.id.status, activity.getString(R.string.v2_msg_received), R.color.v2_msg_received);
            assertBackground(inbox[0], R.id.menuItem, R.drawable.shape_background_received2);
            // A date without "|" has no time part, so waktu is hidden.
            assertEquals(View.GONE, visibility(inbox[1], R.id.waktu));
            assertBackground(inbox[1], R.id.menuItem, R.drawable.shape_background_received);
            assertText(inbox[2], R.id.status, activity.getString(R.string.v2_msg_unread), R.color.v2_msg_unread);
            assertBackground(inbox[2], R.id.menuItem, R.drawable.shape_background_unread);
            assertText(inbox[3], R.id.status, MORE_TEXT, R.color.colorPrimary);
            assertBackground(inbox[3], R.id.menuItem, R.drawable.shape_background_showmore);
        }

        // Mutation rows are keyed by jenis: "G" gives the unread colour and background, "T" the
        // received ones, and "1" the in-process colour on received2. The bracketed descPiutang
        // flag shows only when piutang is "1", and rows may leave out jumlah.
        View[] mutations = render(new MutationAdapter(activity, rows(
                row("idmutasi", "71", "jumlah", "-5.500", "keterangan", "Beli S5", "jenis", "G"),
                row("idmutasi", "72", "keterangan", "Transfer", "jenis", "T"),
                row("idmutasi", "73", "keterangan", "Deposit", "jenis", "1", "piutang", "1"),
                row("idmutasi", "74", "keterangan", "Deposit", "jenis", "1", "piutang", "0"),
                row("idmutasi", "showmore", "jumlah", MORE_TEXT))));
        assertText(mutations[0], R.id.keterangan, "Beli S5", R.color.v2_msg_unread);
        assertText(mutations[0], R.id.jumlah, "-5.500", R.color.colorPrimaryText);
        assertBackground(mutations[0], R.id.menuItem, R.drawable.shape_background_unread);
        assertText(mutations[1], R.id.keterangan, "Transfer", R.color.v2_msg_received);
        assertBackground(mutations[1], R.id.menuItem, R.drawable.shape_background_received);
        assertText(mutations[2], R.id.keterangan, "Deposit", R.color.status_proses);
        assertEquals("(" + activity.getString(R.string.descPiutang) + ")", text(mutations[2], R.id.flag));
        assertBackground(mutations[2], R.id.menuItem, R.drawable.shape_background_received2);
        assertEquals("", text(mutations[3], R.id.flag));
        assertText(mutations[4], R.id.jumlah, MORE_TEXT, R.color.colorPrimary);
        assertBackground(mutations[4], R.id.menuItem, R.drawable.shape_background_showmore);
    }

    @Test
    public void detailNominalSenderNewsAndRewardRows() {
        // For detail rows, a colortext hex is applied as given, "-" falls back to the plain list
        // colour, and iddata "klaimreff" replaces setkanan with the klaim string in the in-process
        // colour. Here the stripe starts with ROW2 at index 0.
        View[] detail = render(new DetailAdapter(activity, rows(
                row("iddata", "statusakun", "setkiri", "Status", "setkanan", "Aktif", "colortext", "#1565C0"),
                row("iddata", "klaimreff", "setkiri", "Referral", "setkanan", "x", "colortext", "-"),
                row("iddata", "statusakun", "setkiri", "Status", "setkanan", "Aktif", "colortext", "-"))));
        assertEquals(Color.parseColor("#1565C0"), ((TextView) detail[0].findViewById(R.id.setkanan_detail)).getCurrentTextColor());
        assertBackground(detail[0], R.id.mright, ROW2);
        assertText(detail[1], R.id.setkanan_detail, activity.getString(R.string.klaim), R.color.status_proses);
        assertBackground(detail[1], R.id.mright, ROW1);
        assertText(detail[2], R.id.setkanan_detail, "Aktif", TEXT);

        NominalListAdapter nominalAdapter = new NominalListAdapter(activity, rows(
                row("itemId", "5", "nominal", "5.000"), row("itemId", "10", "nominal", "10.000")));
        // Position 1 is marked before rendering, so only the second row gets the selected colour
        // and background.
        nominalAdapter.setSelectedPosition(1);
        View[] nominal = render(nominalAdapter);
        assertText(nominal[0], R.id.nominal, "5.000", R.color.nominal_normal);
        assertBackground(nominal[0], R.id.listbackground, R.drawable.bg_nominal_normal);
        assertText(nominal[1], R.id.nominal, "10.000", R.color.nominal_selected);
        assertBackground(nominal[1], R.id.listbackground, R.drawable.bg_nominal_selected);

        // The sender type comes from tipe_pengirim: "S", "Y" and "T" map directly, while "G" rows
        // are told apart by the domain of the address.
        View[] senders = render(new SenderListAdapter(activity, rows(
                row("tipe_pengirim", "S", "pengirim", "08123456789"), row("tipe_pengirim", "Y", "pengirim", "budi"),
                row("tipe_pengirim", "G", "pengirim", "budi@gmail.com"), row("tipe_pengirim", "G", "pengirim", "budi@chat.facebook.com"),
                row("tipe_pengirim", "G", "pengirim", "budi@jabber.org"), row("tipe_pengirim", "T", "pengirim", "@budi"))));
        String[] types = {"SMS", "YM", "GTalk/Hangout", "Facebook", "Jabber", "-"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], text(senders[i], R.id.jenispengirim));
        }
        assertBackground(senders[0], R.id.listbackground, ROW1);
        assertBackground(senders[1], R.id.listbackground, ROW2);

        // For news rows, HTML tags in isicrop are stripped, so "<b>Diskon</b> pulsa" shows as
        // "Diskon pulsa". An empty img selects the no-image layout and a file name selects the
        // layout with an image, each with its own field ids. The show-more title is expected in
        // #f8981c.
        View[] news = render(new NewsAdapter(activity, rows(
                row("idnews", "81", "judul", "Promo", "isicrop", "<b>Diskon</b> pulsa", "img", ""),
                row("idnews", "82", "judul", "Info", "isicrop", "Server <i>normal</i>", "tanggal", "02-02-2025", "img", "info.jpg"),
                row("idnews", "showmore", "judul", MORE_TEXT, "isicrop", "", "img", ""))));
        assertText(news[0], R.id.judul, "Promo", R.color.colorPrimaryText);
        assertEquals("Diskon pulsa", text(news[0], R.id.isiNoImage));
        assertEquals(View.VISIBLE, visibility(news[0], R.id.itemNoImage));
        assertEquals(View.GONE, visibility(news[0], R.id.itemWithImage));
        assertEquals("Server normal", text(news[1], R.id.isi));
        assertEquals(View.VISIBLE, visibility(news[1], R.id.itemWithImage));
        assertEquals(Color.parseColor("#f8981c"), ((TextView) news[2].findViewById(R.id.judul)).getCurrentTextColor());

        View[] reward = render(new RewardAdapter(activity, rows(
                row("iddata", "91", "kode", "HDH1", "nama", "Payung", "poin", "50", "gambar", "payung.png"))));
        // The three fields are joined with spaces so one assertion checks all of them.
        assertEquals("HDH1 Payung 50", text(reward[0], R.id.kodehadiah) + " " + text(reward[0], R.id.namahadiah) + " " + text(reward[0], R.id.poin));
    }

    @Test
    public void aRecycledNewsRowShowsNoImageOfTheRowBefore() throws Exception {
        // A real 4×4 PNG is written so that serverUrl + "images/news/a.png" names an existing file
        // once serverUrl is set to the cache directory's file URI below.
        File news = new File(activity.getCacheDir(), "images/news");
        news.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(news, "a.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setting.serverUrl = activity.getCacheDir().toURI().toString();
        // b.png is not written, so a.png is the only picture that can appear; row 2 has no image
        // name.
        NewsAdapter adapter = new NewsAdapter(activity, rows(row("idnews", "1", "judul", "A", "isicrop", "", "img", "a.png"),
                row("idnews", "2", "judul", "B", "isicrop", "", "img", "b.png"), row("idnews", "3", "judul", "C", "isicrop", "", "img", "")));
        View view = adapter.getView(2, null, parent);
        ImageView img = view.findViewById(R.id.img);
        // Runs anything the first bind queued, so the looper starts empty.
        ShadowLooper.idleMainLooper();
        adapter.getView(0, view, parent);
        // The wait is bounded at 1000 polls of 10 ms, so a load that never arrives ends the loop
        // after about ten seconds instead of hanging.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // until a.png's download is handed to the main thread
        }
        // The view is rebound to b.png before the queued a.png task runs, so that task finds a
        // view that now shows another row.
        adapter.getView(1, view, parent);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(img.getDrawable()); // a.png came too late for the recycled view

        // In the second case a.png is allowed to actually appear before the rebind; the old
        // picture must then go at once, not only when the new load ends.
        adapter.getView(0, view, parent);
        TestSupport.waitUntil(() -> img.getDrawable() != null);
        adapter.getView(1, view, parent);
        assertNull(img.getDrawable()); // a.png is cleared before b.png is fetched
    }

    @Test
    public void itemAndProductListsRenderAndFilter() {
        ItemAdapter items = new ItemAdapter(activity, rows(
                row("itemId", "1", "nama", "Telkomsel", "keterangan", "Pulsa reguler", "baru", "0"),
                row("itemId", "2", "nama", "Indosat", "keterangan", "Paket data", "gambar", "ic_baru", "baru", "1"),
                row("itemId", "3", "nama", "XL Pulsa", "keterangan", "Reguler", "gambar", "", "baru", "0")));
        View[] item = render(items);
        // baru "1" shows the new badge, and any other value hides it.
        assertEquals(View.GONE, visibility(item[0], R.id.baru));
        assertBackground(item[0], R.id.mright, ROW1);
        assertEquals(View.VISIBLE, visibility(item[1], R.id.baru));
        assertBackground(item[1], R.id.mright, ROW2);

        // Filtering ignores case and matches nama or keterangan: "PULSA" keeps Telkomsel, through
        // "Pulsa reguler", and "XL Pulsa", in list order; "indo" keeps Indosat; "" restores all
        // three.
        filter(items, "PULSA");
        assertEquals(2, items.getCount());
        assertEquals("XL Pulsa", items.getItem(1).get("nama"));
        filter(items, "indo");
        assertEquals(1, items.getCount());
        // The view is fetched after filtering to show that positions now index into the filtered
        // list.
        assertEquals("Paket data", text(items.getView(0, null, parent), R.id.keterangan));
        filter(items, "");
        assertEquals(3, items.getCount());
        // A full URL with mixed case and a query string has to reach Glide unchanged; the
        // request's toString carries the model.
        String url = setting.serverUrl + "images/Promo.PNG?Id=A1";
        ImageView image = render(new ItemAdapter(activity, rows(
                row("itemId", "4", "nama", "Promo", "keterangan", "", "gambar", url, "baru", "0"))))[0].findViewById(R.id.imageView);
        // DrawableImageViewTarget reads back the request Glide stored on the ImageView.
        assertTrue(new DrawableImageViewTarget(image).getRequest().toString().contains("[model=" + url + ","));

        // For product rows, promo "1" shows the promo badge and a struck-through hargamarkup, and
        // baru "1" shows the badge too. A missing hargamarkup and poin "-" hide those fields, and
        // status "Close" uses the failure colour and the closed background.
        ProductAdapter products = new ProductAdapter(activity, rows(
                row("kodeproduk", "S5", "keterangan", "Simpati 5rb", "promo", "1", "hargamarkup", "6.000", "poin", "2", "status", "Open"),
                row("kodeproduk", "S10", "keterangan", "Simpati 10rb", "promo", "0", "baru", "1", "poin", "-", "status", "Open"),
                row("kodeproduk", "I5", "keterangan", "Indosat 5rb", "promo", "0", "baru", "0", "status", "Close")));
        View[] product = render(products);
        assertText(product[0], R.id.status, activity.getString(R.string.status_open), SUKSES);
        assertBackground(product[0], R.id.mright, ROW1);
        TextView markup = product[0].findViewById(R.id.hargamarkup);
        assertEquals("6.000", markup.getText().toString());
        assertNotEquals(0, markup.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(View.VISIBLE, visibility(product[0], R.id.promo));
        assertEquals(View.VISIBLE, visibility(product[1], R.id.promo));
        assertEquals(View.GONE, visibility(product[1], R.id.hargamarkup));
        assertEquals(View.GONE, visibility(product[1], R.id.poin));
        assertBackground(product[1], R.id.mright, ROW2);
        assertText(product[2], R.id.status, activity.getString(R.string.status_close), GAGAL);
        assertBackground(product[2], R.id.mright, R.drawable.bg_list_closed);

        // "s1" matches only kodeproduk "S10", "5RB" matches the two keterangan ending in 5rb, and
        // "xyz" leaves nothing.
        filter(products, "s1");
        assertEquals(1, products.getCount());
        assertEquals("S10", products.getItem(0).get("kodeproduk"));
        filter(products, "5RB");
        assertEquals(2, products.getCount());
        filter(products, "xyz");
        assertEquals(0, products.getCount());
    }

    @Test
    public void photoRowsAndTheirButtonsOpenTheCamera() {
        // These fields are shared by every photo row; each row gets its own copy in the loop
        // below, so putAll does not change the others.
        HashMap<String, String> common = row("status", "show", "status2", "hide", "warna1", "#2E7D32", "warna2", "#C62828",
                "colortext", "#1565C0");
        // Each entry is iddata, setkiri and setkanan; the ids decide how a row is drawn.
        String[][] cells = {{"status", "Status", "Terverifikasi"}, {"fotoselfie", "Foto selfie", "Diterima"},
                {"fotoktp", "Foto KTP", "Ditolak"}, {"buttonktp", "", ""}, {"buttonselfie", "", ""}, {"catatan", "Catatan", "-"}};
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String[] cell : cells) {
            HashMap<String, String> r = new HashMap<>(common);
            r.putAll(row("iddata", cell[0], "setkiri", cell[1], "setkanan", cell[2]));
            list.add(r);
        }
        PhotoListAdapter adapter = new PhotoListAdapter(activity, list);
        View[] photo = render(adapter);
        TextView status = photo[0].findViewById(R.id.fotostatus);
        assertEquals("Terverifikasi", status.getText().toString());
        // The status row takes colortext, the selfie row takes warna1 while status is "show", and
        // the KTP row is hidden while status2 is "hide".
        assertEquals(Color.parseColor("#1565C0"), status.getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) photo[1].findViewById(R.id.fotostatus)).getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(photo[1], R.id.fotostatus));
        assertEquals(View.GONE, visibility(photo[2], R.id.fotostatus));
        assertEquals(View.VISIBLE, visibility(photo[3], R.id.btnfotoktp));
        assertEquals(View.VISIBLE, visibility(photo[4], R.id.btnfotoselfie));
        assertText(photo[5], R.id.fotostatus, "-", TEXT);
        assertBackground(photo[0], R.id.listbackground, ROW1);
        assertBackground(photo[1], R.id.listbackground, ROW2);
        assertBackground(photo[3], R.id.listbackground, ROW1);
        assertBackground(photo[4], R.id.listbackground, ROW2);

        // Without a camera feature, the KTP button shows the no_camera dialog and starts nothing.
        photo[3].findViewById(R.id.btnfotoktp).performClick();
        assertEquals(activity.getString(R.string.no_camera), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With a camera but no CAMERA permission, the selfie button asks for it; Robolectric
        // records the request as an activity with ACTION_REQUEST_PERMISSIONS.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        photo[4].findViewById(R.id.btnfotoselfie).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With the permission granted, both buttons start Camera2Activity and tell it which shot
        // to take through casefoto, either "idcard" or "selfie".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo[3].findViewById(R.id.btnfotoktp).performClick();
        Intent ktp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), ktp.getComponent().getClassName());
        assertEquals("idcard", ktp.getStringExtra("casefoto"));
        photo[4].findViewById(R.id.btnfotoselfie).performClick();
        assertEquals("selfie", shadowOf(activity).getNextStartedActivity().getStringExtra("casefoto"));

        // a recycled button row shows no photo button for an ordinary row
        assertEquals(View.GONE, visibility(adapter.getView(0, photo[3], parent), R.id.btnfotoktp));
        // The same check is made for the selfie button by reusing the selfie row's view for the
        // note row.
        assertEquals(View.GONE, visibility(adapter.getView(5, photo[4], parent), R.id.btnfotoselfie));
    }
}
