/*
 * Drives the bulk-transaction screen under Robolectric, with a member stored in the session
 * database and a product list passed in the launch intent. Each test types into the start-number,
 * end-number and quantity fields and reads the other fields straight back, so it relies on the
 * screen recomputing the range and the price whenever a field changes. The end number is the start
 * plus the quantity minus one, and the price is the quantity times the product's price. The button
 * passes the range on to IsiPulsaGo only after a range check. Scanned and spoken numbers come back
 * as activity results and become the start number.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.home.BarcodeAnalyzer;

import com.google.zxing.BarcodeFormat;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrxBulkActivityTest {
    /**
     * Product list as the launch intent carries it: two products under "0101". Only S5, the one
     * the intent's id names, is expected in the list. Prices arrive already grouped ("5.500"), and
     * the second product's poin is JSON null.
     */
    private static final String OUTPUT = "{\"0101\":["
            + "{\"kode\":\"S10\",\"bnama\":\"Simpati\",\"nama\":\"Simpati 10rb\",\"harga_jual\":\"10.250\",\"promo\":\"0\",\"baru\":\"0\","
            + "\"hargamarkup\":\"\",\"bgangguan\":\"0\",\"bkosong\":\"0\",\"gangguan\":\"0\",\"kosong\":\"0\",\"poin\":\"2\"},"
            + "{\"kode\":\"S5\",\"bnama\":\"Simpati\",\"nama\":\"Simpati 5rb\",\"harga_jual\":\"5.500\",\"promo\":\"0\",\"baru\":\"1\","
            + "\"hargamarkup\":\"\",\"bgangguan\":\"0\",\"bkosong\":\"0\",\"gangguan\":\"0\",\"kosong\":\"0\",\"poin\":null}]}";

    /**
     * setting.language is static, so it outlives each test. It is reset to "en" after every test
     * because the tests that don't set a locale expect comma grouping (55,000, not 55.000).
     */
    @After
    public void restoreLanguage() {
        setting.language = "en";
    }

    /**
     * Stores member M001 with the given balance text, then builds and sets up the screen for
     * product S5. The screen is expected to show the balance string verbatim after ": ", so
     * callers pass it already grouped for the test's locale.
     */
    private TrxBulkActivity launch(String saldo) {
        TestSupport.storeMember(RuntimeEnvironment.getApplication(), "M001", "kunci1", "1", saldo, "0", "0", "Budi", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrxBulkActivity.class)
                .putExtra("id", "S5").putExtra("jenis", "1").putExtra("title", "Simpati 5rb")
                .putExtra("descnotujuan", "Nomor HP").putExtra("styleinput", "2").putExtra("titlenoenduser", "")
                .putExtra("textnoenduser", "").putExtra("styleinputenduser", "").putExtra("enduser", "")
                .putExtra("tujuan", "").putExtra("cekbayar", "0").putExtra("output", OUTPUT);
        return Robolectric.buildActivity(TrxBulkActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text listeners at once. That is why the tests assert on other
     * fields right after typing, without idling the looper.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    @Config(qualifiers = "in")
    public void aRangeFromTheStartNumberAndQuantityIsHandedToIsiPulsaGo() {
        TrxBulkActivity activity = launch("Rp 150.000,-");
        ListView list = activity.findViewById(R.id.listview);
        // Runs pending main-thread work so the list's rows exist before getChildAt(0) reads them.
        shadowOf(Looper.getMainLooper()).idle();

        // Of the two products in OUTPUT, only the one the intent names is listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("S5", ((TextView) row.findViewById(R.id.kodeproduk)).getText().toString());
        assertEquals("5.500", ((TextView) row.findViewById(R.id.harga)).getText().toString());

        type(activity, R.id.noqty, "3");
        type(activity, R.id.noTujuan, "081234567890");

        // Worked: start 081234567890 with quantity 3 gives an end of 081234567890 + 3 − 1 =
        // 081234567892, and a price of 3 × 5.500 = 16.500.
        assertEquals("081234567892", text(activity, R.id.noTujuan2));
        assertEquals(": 16.500", text(activity, R.id.hargatrx));
        assertEquals(": Rp 150.000,-", text(activity, R.id.saldotrx));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hargatrx).getVisibility());

        activity.findViewById(R.id.button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IsiPulsaGo.class.getName(), next.getComponent().getClassName());
        // The range is passed on as "start - end", the total goes in hargabulk, and the launch
        // extras are passed through unchanged.
        assertEquals("081234567890 - 081234567892", next.getStringExtra("tujuan"));
        assertEquals("16.500", next.getStringExtra("hargabulk"));
        assertEquals("S5", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("jenis"));
        assertEquals("Simpati 5rb", next.getStringExtra("title"));
        assertEquals("Nomor HP", next.getStringExtra("descnotujuan"));
        assertEquals("0", next.getStringExtra("cekbayar"));
        assertEquals(OUTPUT, next.getStringExtra("output"));
    }

    @Test
    public void theEndNumberSetsTheQuantityAndTheTailCarriesIntoThePrefix() {
        TrxBulkActivity activity = launch("150,000");

        // Typing an end number derives the quantity: 081234567899 − 081234567890 + 1 = 10, priced
        // at 10 × 5,500 = 55,000.
        type(activity, R.id.noTujuan, "081234567890");
        type(activity, R.id.noTujuan2, "081234567899");
        assertEquals("10", text(activity, R.id.noqty));
        assertEquals(": 55,000", text(activity, R.id.hargatrx));

        type(activity, R.id.noqty, "3");
        // Once the quantity is set, typing an end number moves the start back instead:
        // 081234567880 − 3 + 1 = 081234567878. The typed end number stays as it is.
        type(activity, R.id.noTujuan2, "081234567880");
        assertEquals("081234567878", text(activity, R.id.noTujuan));
        assertEquals("081234567880", text(activity, R.id.noTujuan2));

        // The carry crosses into the prefix and the leading zero is kept: 081234999999 + 2 =
        // 081235000001.
        type(activity, R.id.noTujuan, "081234999999");
        assertEquals("081235000001", text(activity, R.id.noTujuan2));

        // Changing the quantity moves the end away from the start: 081234999999 + 11 =
        // 081235000010, priced at 12 × 5,500 = 66,000.
        type(activity, R.id.noqty, "12");
        assertEquals("081235000010", text(activity, R.id.noTujuan2));
        assertEquals(": 66,000", text(activity, R.id.hargatrx));
    }

    @Test
    public void theRangeIsCheckedBeforeTheHandOver() {
        TrxBulkActivity activity = launch("150,000");

        // With both number fields empty, the button fails the range check and shows the errorrange
        // toast.
        activity.findViewById(R.id.button).performClick();
        assertEquals(activity.getString(R.string.errorrange), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.noTujuan, "081234567890");
        type(activity, R.id.noTujuan2, "08123456789x");
        // Clears earlier toasts so the assertion sees the one from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.button).performClick();
        assertEquals(activity.getString(R.string.errorrange), ShadowToast.getTextOfLatestToast());

        // An end number shorter than the start is not passed on. The end field is written back to
        // 081234567890, and no activity starts.
        type(activity, R.id.noTujuan2, "0812345");
        activity.findViewById(R.id.button).performClick();
        assertEquals("081234567890", text(activity, R.id.noTujuan2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aScannedCodeBecomesTheStartNumber() {
        TrxBulkActivity activity = launch("150,000");

        // Without camera permission, the scan button shows a dialog and starts nothing.
        activity.findViewById(R.id.scanqr).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // With the permission granted and a quantity of 3, the button starts
        // LiveBarcodeScanningActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        type(activity, R.id.noqty, "3");
        activity.findViewById(R.id.scanqr).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LiveBarcodeScanningActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner is built from the very intent the screen sent and fed one CODE_128 frame.
        // Its result code and result intent are then delivered back to the bulk screen.
        LiveBarcodeScanningActivity scanner = Robolectric.buildActivity(LiveBarcodeScanningActivity.class, scan).setup().get();
        try {
            new BarcodeAnalyzer(scanner).analyze(BarcodeScanningTest.Frame.showing("+62 812-3456-7890", BarcodeFormat.CODE_128));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The scanned "+62 812-3456-7890" arrives in the start field as 081234567890, with +62
        // turned into a leading 0 and the separators dropped. The end is the start + 2, and the
        // price is 3 × 5,500 = 16,500.
        assertEquals("081234567890", text(activity, R.id.noTujuan));
        assertEquals("081234567892", text(activity, R.id.noTujuan2));
        assertEquals(": 16,500", text(activity, R.id.hargatrx));

        // A cancelled scan leaves a "Scan gagal." toast.
        activity.findViewById(R.id.scanqr).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Scan gagal.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpokenNumberBecomesTheStartNumber() {
        TrxBulkActivity activity = launch("150,000");
        type(activity, R.id.noqty, "2");
        type(activity, R.id.noTujuan, "081234000000");

        // The voice button starts a speech-recognition request for a result.
        activity.findViewById(R.id.scanvoice).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // Two candidates are returned. Only the first is expected to be used, with its spaces
        // removed.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("0812 3456 7890", "0812 3456 7000")));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, data);

        // The spoken number replaces the typed start and quantity 2 is kept, so the end becomes
        // 081234567891 and the price 2 × 5,500 = 11,000.
        assertEquals("081234567890", text(activity, R.id.noTujuan));
        assertEquals("081234567891", text(activity, R.id.noTujuan2));
        assertEquals("2", text(activity, R.id.noqty));
        assertEquals(": 11,000", text(activity, R.id.hargatrx));
    }

    @Test
    public void numbersAtTheEdgeOfTheirRangeNeitherCrashNorStopTheFields() {
        TrxBulkActivity activity = launch("150,000");
        type(activity, R.id.noqty, "2");
        activity.findViewById(R.id.scanvoice).performClick();
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("999999")));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // A start of 999999 with quantity 2 gives 1000000, an end one digit longer than the start.
        // The button click then leaves that end untouched instead of failing.
        assertEquals("999999", text(activity, R.id.noTujuan));
        assertEquals("1000000", text(activity, R.id.noTujuan2));
        activity.findViewById(R.id.button).performClick();
        assertEquals("1000000", text(activity, R.id.noTujuan2));

        type(activity, R.id.noTujuan, "081234567890");
        // A quantity beyond the int range must not crash or stop the listeners: the next quantity,
        // 3, still gives an end of 081234567892.
        type(activity, R.id.noqty, "99999999999");
        type(activity, R.id.noqty, "3");
        assertEquals("081234567892", text(activity, R.id.noTujuan2));
    }
}
