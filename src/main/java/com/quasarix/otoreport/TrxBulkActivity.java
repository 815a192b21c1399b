/*
 * Lets the user set up a bulk purchase of one product across a range of numbers, from a start
 * number to an end number, with a quantity. The product, its price and the form settings come from
 * the launching Intent. Three text watchers keep the start field, the end field and the quantity
 * field in step, and refresh the total price and the balance line whenever one of them changes.
 * Barcode scanning and speech input fill the start field after the same cleanup. calculateOrder
 * checks the range and then passes it to IsiPulsaGo. While the activity is resumed, a broadcast
 * receiver turns in-app ".updsts" alert broadcasts into dialogs.
 */
package com.quasarix.otoreport;

import app.home.BulkTrxClickListener;
import app.home.ProductAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.setting;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrxBulkActivity extends AppCompatActivity {
    /**
     * Created in onResume and unregistered then set to null in onPause or onStop, whichever runs
     * first. The null check stops the later callback from unregistering the same receiver a second
     * time.
     */
    private BroadcastReceiver updateReceiver;
    SessionManager session;
    /**
     * These product and form settings are copied from the launching Intent's extras in onCreate.
     * Most are passed on unchanged to IsiPulsaGo by calculateOrder. An extra that is missing
     * leaves null here, except for the four read behind hasExtra checks, which fall back to "".
     */
    String serviceType = "", endUser = "", productId = "", destination = "", outputJson = "";
    String productTitle = "", destinationNote = "", inputStyle = "", paymentCheck = "";
    String noSetQty = "", qtyOption = "", endUserTitle = "", endUserText = "", endUserInputStyle = "";
    String qtyTitle = "", qtyText = "", qtyInputStyle = "", bulkLimit = "";

    ListView listView;
    ProductAdapter adapter;
    setting settings;
    /**
     * Read once in onCreate from the default preference "pesanalertaktif", defaulting to true. It
     * decides whether broadcast alerts turn into dialogs at all.
     */
    boolean alertEnabled;
    /**
     * Digits-only unit price of the matched product. Every price line runs it through
     * Long.parseLong and multiplies it by a count, so it has to hold digits when any watcher or
     * result handler runs.
     */
    String unitPrice = "";

    /**
     * Registered as a field initializer, which means during construction. The Activity Result API
     * needs launchers registered before the activity reaches the started state. Results are passed
     * to onScanResult.
     */
    ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> { onScanResult(result);
            }
    );
    /**
     * Same pattern as scanLauncher. Speech-recognition results are passed to onSpeechResult.
     */
    ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> { onSpeechResult(result);
            }
    );
    GlobalVariables globals;

    /**
     * Cleans up the scanned text and, if it is numeric, puts it in the start field and shows price
     * and balance. A canceled scan only shows a toast.
     */
    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Handle a barcode scanned successfully here
            Intent data = result.getData();
            // The phone prefixes +62, +60 and +91 become a leading 0, and spaces, brackets, dots,
            // commas and hyphens are dropped. For example, "+62 812-3456-7890" becomes "0
            // 812-3456-7890" and then "081234567890".
            String getVal = data.getStringExtra("SCAN_RESULT");
            getVal = getVal.replace("+62", "0");
            getVal = getVal.replace("+60", "0");
            getVal = getVal.replace("+91", "0");
            getVal = getVal.replace(" ", "");
            getVal = getVal.replace("(", "");
            getVal = getVal.replace(")", "");
            getVal = getVal.replace(".", "");
            getVal = getVal.replace(",", "");
            getVal = getVal.replace("-", "");
            // Only text that Long.parseLong accepts goes any further. Anything else, including a
            // number longer than the long range, is ignored without a message.
            if (isNumeric(getVal)){
                EditText noTujuan = (EditText)findViewById(R.id.noTujuan);
                EditText noTujuan2 = (EditText)findViewById(R.id.noTujuan2);
                EditText noqty = (EditText)findViewById(R.id.noqty);
                TextView hargaLabel = (TextView)findViewById(R.id.hargalabel);
                TextView hargatrx = (TextView)findViewById(R.id.hargatrx);
                TextView saldolabel = (TextView)findViewById(R.id.saldolabel);
                TextView saldotrx = (TextView)findViewById(R.id.saldotrx);
                String qtysetted = noqty.getText().toString();
                session = SessionManager.getInstance(getApplicationContext());
                HashMap<String, String> user = session.getUserDetails();
                // An empty or "0" quantity is treated as 1 and written back to the field, so the
                // range covers at least the start number.
                if(qtysetted.equals("") || qtysetted.equals("0")){
                    qtysetted = "1";
                    noqty.setText("1");
                }
                String noterminal = "";
                String maskingrange = "";
                if (getVal != null && !getVal.equals("")) {
                    // The last six digits are advanced by the quantity, the rest is kept as prefix
                    String str = "";
                    if (getVal.length() >= 6) {
                        str = getVal.substring(getVal.length() - 6);
                        noterminal = getVal.substring(0, getVal.length() - 6);
                    } else {
                        noterminal = "";
                        str = getVal;
                    }
                    // Example with "08123456789" and quantity 3: str is "456789" and the prefix is
                    // "08123". 456789 + 3 - 1 = 456791, which still has six digits, so the end
                    // becomes "08123456791".
                    int result2nd = Integer.parseInt(str) + Integer.parseInt(qtysetted) - 1;
                    String strnum = String.valueOf(result2nd);
                    if (strnum.length() <= 6) {
                        if (getVal.length() >= 6) {
                            strnum = noterminal + String.format("%06d", result2nd);
                        }
                    } else {
                        // The sum grew to seven digits, so the carry has to reach into the prefix.
                        // With "08123999999" and quantity 2: 999999 + 1 = 1000000 has 7 digits.
                        // The last 7 digits are "3999999" and the rest is "0812". 3999999 + 1 =
                        // 4000000, so the end becomes "08124000000".
                        noterminal = getVal.substring(Math.max(0, getVal.length() - strnum.length()));
                        maskingrange = getVal.substring(0, Math.max(0, getVal.length() - strnum.length()));
                        qtysetted = noqty.getText().toString();
                        int result3rd = Integer.parseInt(noterminal) + Integer.parseInt(qtysetted) - 1;
                        strnum = maskingrange + String.format("%0" + strnum.length() + "d", result3rd);
                    }
                    // Setting the start field fires startWatcher, which works out the end field
                    // and the price again from this value.
                    noTujuan.setText(getVal);
                    // Total price is unitPrice times the quantity. For example, "2500" × 4 = 10000
                    // is passed to StringUtils2.formatNumber with a ": " prefix.
                    hargatrx.setText(": " + StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(qtysetted))));
                    hargaLabel.setVisibility(View.VISIBLE);
                    hargatrx.setVisibility(View.VISIBLE);
                    saldotrx.setText(": " + user.get("saldo").toString());
                    saldolabel.setVisibility(View.VISIBLE);
                    saldotrx.setVisibility(View.VISIBLE);
                }
            }
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // Handle cancel
            Toast.makeText(TrxBulkActivity.this, "Scan gagal.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Does the same cleanup and range arithmetic as onScanResult, on the recognizer's first
     * candidate. Unlike the scan path, it also writes the computed end directly and moves the
     * cursor. There is no handler for cancellation.
     */
    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // RecognizerIntent.EXTRA_RESULTS is a list of candidates. Index 0 is the recognizer's
            // top match.
            String getVal = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            getVal = getVal.replace("+62", "0");
            getVal = getVal.replace("+60", "0");
            getVal = getVal.replace("+91", "0");
            getVal = getVal.replace(" ", "");
            getVal = getVal.replace("(", "");
            getVal = getVal.replace(")", "");
            getVal = getVal.replace(".", "");
            getVal = getVal.replace(",", "");
            getVal = getVal.replace("-", "");
            if(isNumeric(getVal)){
                EditText noTujuan = (EditText)findViewById(R.id.noTujuan);
                EditText noTujuan2 = (EditText)findViewById(R.id.noTujuan2);
                EditText noqty = (EditText)findViewById(R.id.noqty);
                TextView hargaLabel = (TextView)findViewById(R.id.hargalabel);
                TextView hargatrx = (TextView)findViewById(R.id.hargatrx);
                TextView saldolabel = (TextView)findViewById(R.id.saldolabel);
                TextView saldotrx = (TextView)findViewById(R.id.saldotrx);
                String qtysetted = noqty.getText().toString();
                session = SessionManager.getInstance(getApplicationContext());
                HashMap<String, String> user = session.getUserDetails();
                if(qtysetted.equals("") || qtysetted.equals("0")){
                    qtysetted = "1";
                    noqty.setText("1");
                }
                String noterminal = "";
                String maskingrange = "";
                if (getVal != null && !getVal.equals("")) {
                    String str = "";
                    if (getVal.length() >= 6) {
                        str = getVal.substring(getVal.length() - 6);
                        noterminal = getVal.substring(0, getVal.length() - 6);
                    } else {
                        noterminal = "";
                        str = getVal;
                    }
                    int result2nd = Integer.parseInt(str) + Integer.parseInt(qtysetted) - 1;
                    String strnum = String.valueOf(result2nd);
                    if (strnum.length() <= 6) {
                        if (getVal.length() >= 6) {
                            strnum = noterminal + String.format("%06d", result2nd);
                        }
                    } else {
                        noterminal = getVal.substring(Math.max(0, getVal.length() - strnum.length()));
                        maskingrange = getVal.substring(0, Math.max(0, getVal.length() - strnum.length()));
                        qtysetted = noqty.getText().toString();
                        int result3rd = Integer.parseInt(noterminal) + Integer.parseInt(qtysetted) - 1;
                        strnum = maskingrange + String.format("%0" + strnum.length() + "d", result3rd);
                    }
                    noTujuan.setText(getVal);
                    // strnum is written here, then noTujuan.setText fires startWatcher, which
                    // recomputes the end from the same value and quantity.
                    noTujuan2.setText(strnum);
                    // setText on an EditText resets the cursor, so it is moved to the end of the
                    // spoken number.
                    noTujuan.setSelection(getVal.length());
                    hargatrx.setText(": " + StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(qtysetted))));
                    hargaLabel.setVisibility(View.VISIBLE);
                    hargatrx.setVisibility(View.VISIBLE);
                    saldotrx.setText(": " + user.get("saldo").toString());
                    saldolabel.setVisibility(View.VISIBLE);
                    saldotrx.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs from the scan icon. Without the camera permission it shows the shared permission dialog
     * instead, and that dialog's allow button continues in checkCameraAndScan.
     */
    private void openBarcodeScanner(Dialog alert, View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            alert.show();
        } else {
            Intent p = new Intent(TrxBulkActivity.this, LiveBarcodeScanningActivity.class);
            scanLauncher.launch(p);
        }
    }

    /**
     * Starts free-form speech recognition in Indonesian ("in_ID") with the title_speak_here
     * prompt. The result arrives in onSpeechResult.
     */
    private void startVoiceInput(View v){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks the recognizer to wait for 5000 ms of silence before it treats the input as
        // complete.
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 5000);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "in_ID");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.title_speak_here));

        // launch throws ActivityNotFoundException when no installed app handles
        // ACTION_RECOGNIZE_SPEECH. That case becomes the speech_to_text_not_supported toast.
        try {
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    R.string.speech_to_text_not_supported,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the start and end fields. If the range is inconsistent, it only corrects the end
     * field and the price. If the range is valid, it prices the inclusive range and starts
     * IsiPulsaGo with it.
     */
    private void calculateOrder(EditText noTujuan, EditText noTujuan2, EditText noqty, TextView hargatrx, TextView hargaLabel, TextView saldotrx, HashMap<String, String> user, TextView saldolabel, View v){
        String getstart = noTujuan.getText().toString();
        String getend = noTujuan2.getText().toString();
        // Both fields must be non-empty and parse as long. Otherwise nothing is computed and the
        // errorrange toast is shown.
        if (getstart.equals("") || getend.equals("") || !isNumeric(getstart) || !isNumeric(getend)) {
            Toast.makeText(getApplicationContext(), R.string.errorrange, Toast.LENGTH_SHORT).show();
        } else {
            long end = Long.parseLong(getend);
            long start = Long.parseLong(getstart);
            // A range is rejected when the start and end have different lengths or the end is
            // below the start. In that case the end is rebuilt from the start and the quantity
            // instead of being submitted.
            if ((getstart.length() != getend.length()) || ((end - start) < 0)){
                String qtysetted = noqty.getText().toString();
                if(qtysetted.equals("") || qtysetted.equals("0")){
                    qtysetted = "1";
                    noqty.setText("1");
                }
                String noterminal = "";
                String maskingrange = "";
                String str = "";
                // Only the last six digits take part in the arithmetic. A start shorter than six
                // digits is used whole, with an empty prefix.
                if (getstart.length() >= 6) {
                    str = getstart.substring(getstart.length() - 6);
                    noterminal = getstart.substring(0, getstart.length() - 6);
                } else {
                    noterminal = "";
                    str = getstart;
                }
                int result2nd = Integer.parseInt(str) + Integer.parseInt(qtysetted) - 1;
                String strnum = String.valueOf(result2nd);
                if (strnum.length() <= 6) {
                    // Unlike the watchers, this always pads to six digits, even for a short start.
                    // For example, start "123" with quantity 5 gives 127, which is written as
                    // "000127".
                    noTujuan2.setText(noterminal + String.format("%06d", result2nd));
                } else {
                    // Carry case, as in the watchers. The last strnum.length() digits are added
                    // to, and Math.max(0, …) keeps the split index from going negative when the
                    // start is shorter than the sum.
                    noterminal = getstart.substring(Math.max(0, getstart.length() - strnum.length()));
                    maskingrange = getstart.substring(0, Math.max(0, getstart.length() - strnum.length()));
                    qtysetted = noqty.getText().toString();
                    int result3rd = Integer.parseInt(noterminal) + Integer.parseInt(qtysetted) - 1;
                    noTujuan2.setText(maskingrange + String.format("%0" + strnum.length() + "d", result3rd));
                }
                hargatrx.setText(": " + StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(qtysetted))));
                hargaLabel.setVisibility(View.VISIBLE);
                hargatrx.setVisibility(View.VISIBLE);
                saldotrx.setText(": " + user.get("saldo").toString());
                saldolabel.setVisibility(View.VISIBLE);
                saldotrx.setVisibility(View.VISIBLE);
            } else {
                // The count includes both ends. For example, "0812000001" to "0812000010" gives 10
                // - 1 + 1 = 10 numbers, and at a unitPrice of 5000 the total is 50000.
                long hitung = (end - start)+1;
                hargatrx.setText(": " + StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * hitung)));
                hargaLabel.setVisibility(View.VISIBLE);
                hargatrx.setVisibility(View.VISIBLE);
                saldotrx.setText(": " + user.get("saldo").toString());
                saldolabel.setVisibility(View.VISIBLE);
                saldotrx.setVisibility(View.VISIBLE);
                String s = null;
                // For language "id", the balance text loses ",-", then dots, then every character
                // other than digits, dots and commas. For example, "Rp 1.250.000,-" becomes "Rp
                // 1.250.000", then "Rp 1250000", then "1250000".
                if (setting.language.equals("id")) {
                    s = user.get("saldo").toString().replaceAll(",-", "").replaceAll("\\.", "").replaceAll("[^\\d.,]", "");
                } else {
                    // Other languages drop commas and then every character other than digits, dots
                    // and commas. For example, "Rp 1,250,000" becomes "1250000".
                    s = user.get("saldo").toString().replaceAll(",", "").replaceAll("[^\\d.,]", "");
                }
                // Throws if the balance text is not a plain number
                Long.parseLong(s);
                long jumlah = Long.parseLong(unitPrice) * hitung;
                // The destination is sent as "start - end", the total as a formatted string under
                // "hargabulk", and the quantity and end user as empty strings. The other extras
                // are the values received in onCreate.
                Intent i = new Intent(getApplicationContext(), IsiPulsaGo.class);
                i.putExtra("id", productId);
                i.putExtra("tujuan", getstart+" - "+getend);
                i.putExtra("hargabulk", StringUtils2.formatNumber(String.valueOf(jumlah)));
                i.putExtra("jenis", serviceType);
                i.putExtra("qty", "");
                i.putExtra("title", productTitle);
                i.putExtra("descnotujuan", destinationNote);
                i.putExtra("styleinput", inputStyle);
                i.putExtra("titlenoenduser", endUserTitle);
                i.putExtra("textnoenduser", endUserText);
                i.putExtra("styleinputenduser", endUserInputStyle);
                i.putExtra("output", outputJson);
                i.putExtra("enduser", "");
                i.putExtra("cekbayar", paymentCheck);
                startActivity(i);
            }
        }
    }

    /**
     * Sets MainActivity.homeRefresh to true before starting MainActivity, so the home screen gets
     * the refresh flag as it opens.
     */
    private void returnToMain(View v){
        MainActivity.homeRefresh.setValue(true);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Hides the soft keyboard on any touch of the root layout. Returning false leaves the touch
     * unconsumed, so normal handling continues.
     */
    private boolean hideKeyboard(View v, MotionEvent event){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        return false;
    }

    /**
     * Opens the URL held in R.string.myurl through ACTION_VIEW, which lets the system choose the
     * app.
     */
    private void openLink(View v){
        String url = getApplicationContext().getString(R.string.myurl);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private static void cancelDialog(Dialog alert, View v){
        alert.cancel();
    }

    /**
     * The explanation dialog closes first, then the camera permission is requested with request
     * code 1. checkCameraAndScan uses the same code for its direct request.
     */
    private void requestCameraPermission(DialogInterface dialog, int which){
        dialog.dismiss();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    private static void dismissAlert(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    private static void cancelAlert(DialogInterface dialog, int which){
        dialog.cancel();
    }

    /**
     * Runs from the allow button of the permission dialog. With the permission granted it starts
     * the scanner. Without it, the code either requests the permission directly or first explains
     * why. A device with no camera gets an error dialog.
     */
    private void checkCameraAndScan(Dialog alert, View v){
        boolean isCamera = hasCamera(getApplicationContext());
        if (isCamera){
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent p = new Intent(TrxBulkActivity.this, LiveBarcodeScanningActivity.class);
                scanLauncher.launch(p);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                        .setTitle(getApplicationContext().getString(R.string.permissiontitle2))
                        .setMessage(getApplicationContext().getString(R.string.cameradetail))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> requestCameraPermission(dialog, which))
                        .setNegativeButton(R.string.permissioncancel, (dialog, which) -> dismissAlert(dialog, which));
                builder.show();
            }
        } else {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this)
                    .setTitle(getApplicationContext().getString(R.string.cameraerrortitle))
                    .setMessage(getApplicationContext().getString(R.string.cameraerror))
                    .setPositiveButton("OK", (dialog, which) -> cancelAlert(dialog, which));
            builder2.show();
        }
        // The permission dialog is cancelled in every branch, after whatever was started or shown
        // above.
        alert.cancel();
    }

    /**
     * A static entry point that runs calculateOrder on the given activity, so the range can be
     * checked and submitted from outside this class.
     */
    public static void calculateOrderStatic(TrxBulkActivity ref, EditText noTujuan, EditText noTujuan2, EditText noqty, TextView hargatrx, TextView hargaLabel, TextView saldotrx, HashMap<String, String> user, TextView saldolabel, View v){
        ref.calculateOrder(noTujuan, noTujuan2, noqty, hargatrx, hargaLabel, saldotrx, user, saldolabel, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trx_bulk);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The cast requires the application context to be a GlobalVariables. Any other Application
        // class makes this throw ClassCastException. The activity registers itself as current here
        // and again in onResume.
        globals = (GlobalVariables) getApplicationContext();
        globals.setCurrentActivity(this);

        settings = new setting(this);

        toolbar.setNavigationIcon(R.drawable.ic_backnav);
        toolbar.setNavigationOnClickListener(v -> { returnToMain(v);
        } );
        session = SessionManager.getInstance(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        alertEnabled = prefs.getBoolean("pesanalertaktif", true);
        Intent intent = getIntent();
        productId = intent.getStringExtra("id");
        serviceType = intent.getStringExtra("jenis");
        productTitle = intent.getStringExtra("title");
        destinationNote = intent.getStringExtra("descnotujuan");
        inputStyle = intent.getStringExtra("styleinput");
        endUserTitle = intent.getStringExtra("titlenoenduser");
        endUserText = intent.getStringExtra("textnoenduser");
        endUserInputStyle = intent.getStringExtra("styleinputenduser");
        qtyTitle = intent.getStringExtra("titleqty");
        qtyText = intent.getStringExtra("textqty");
        qtyInputStyle = intent.getStringExtra("styleinputqty");
        endUser = intent.getStringExtra("enduser");
        destination = intent.getStringExtra("tujuan");
        outputJson = intent.getStringExtra("output");
        // These four optional extras default to "" when absent, so later string comparisons on
        // them see an empty value instead of null.
        if (intent.hasExtra("cekbayar")){
            paymentCheck = intent.getStringExtra("cekbayar");
        } else {
            paymentCheck = "";
        }
        if (intent.hasExtra("nosetqty")){
            noSetQty = intent.getStringExtra("nosetqty");
        }else{
            noSetQty = "";
        }
        if (intent.hasExtra("qtyopt")){
            qtyOption = intent.getStringExtra("qtyopt");
        }else{
            qtyOption = "";
        }
        if (intent.hasExtra("limitbulk")){
            bulkLimit = intent.getStringExtra("limitbulk");
        }else{
            bulkLimit = "";
        }
        // The "output" extra is expected to be a JSON object whose "0101" array lists products.
        // Only entries whose "kode" equals productId become rows for ProductAdapter.
        JSONObject o;
        ArrayList<HashMap<String, String>> prodlist = new ArrayList<HashMap<String, String>>();
        try {
            o = new JSONObject(intent.getStringExtra("output"));
            JSONArray array1 = o.getJSONArray("0101");
            if (array1.length()>0){
                for(int x=0;x<array1.length();x++) {
                    JSONObject item = array1.getJSONObject(x);
                    HashMap<String, String> iteminput1 = new HashMap<String, String>();
                    if (productId.equals(item.getString("kode"))) {
                        iteminput1.put("itemid", item.getString("kode"));
                        iteminput1.put("kodeproduk", item.getString("kode"));
                        iteminput1.put("operator", item.getString("bnama"));
                        iteminput1.put("keterangan", item.getString("nama"));
                        iteminput1.put("harga", item.getString("harga_jual"));
                        // The selling price is reduced to digits. "12.500" and "12,500" both
                        // become "12500", and a value left empty becomes "0". If several entries
                        // match, the last one sets unitPrice.
                        unitPrice = item.getString("harga_jual");
                        unitPrice = unitPrice.replace(".", "");
                        unitPrice = unitPrice.replace(",", "");
                        unitPrice = unitPrice.replace("-", "");
                        if (unitPrice.equals("")){
                            unitPrice = "0";
                        }
                        iteminput1.put("promo", item.getString("promo"));
                        iteminput1.put("baru", item.getString("baru"));
                        iteminput1.put("hargamarkup", item.getString("hargamarkup"));
                        // The row is "Close" if any of bgangguan, bkosong, gangguan or kosong is
                        // "1". Otherwise it is "Open".
                        if(item.getString("bgangguan").equals("1") || item.getString("bkosong").equals("1") || item.getString("gangguan").equals("1") || item.getString("kosong").equals("1")){
                            iteminput1.put("status", "Close");
                        } else {
                            iteminput1.put("status", "Open");
                        };
                        // A JSON null or missing "poin" is shown as "-". getString on a null field
                        // would give text other than "-".
                        if (!item.isNull("poin")){
                            iteminput1.put("poin", item.getString("poin"));
                        } else {
                            iteminput1.put("poin", "-");
                        }

                        prodlist.add(iteminput1);
                    }
                }

            }
            listView = findViewById(R.id.listview);

            adapter = new ProductAdapter(this, prodlist);
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        View rootLayout = findViewById(R.id.bulkact);
        rootLayout.setOnTouchListener((v, event) -> { return hideKeyboard(v, event);
        });

        ImageView scanqr = (ImageView) findViewById(R.id.scanqr);
        ImageView scanvoice = (ImageView) findViewById(R.id.scanvoice);

        // One permission dialog is built here and shared by the scan icon, the allow button and
        // the startup check below.
        Dialog alert;
        alert = new Dialog(this);
        alert.setContentView(R.layout.alert_dialog_permission);
        alert.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so a back press or an outside tap does not close it. Only the cancel
        // button or the allow flow closes it.
        alert.setCancelable(false);

        ImageView logoImage = (ImageView) alert.findViewById(R.id.logo);
        logoImage.setImageResource(R.mipmap.img_circle_alert);
        TextView titleText = (TextView) alert.findViewById(R.id.judul);
        titleText.setText(R.string.permissiontitle);
        TextView descriptionText = (TextView) alert.findViewById(R.id.deskripsi);
        descriptionText.setText(R.string.permissiontext);
        alert.findViewById(R.id.accredit).setOnClickListener(v -> { openLink(v);
        });
        TextView allowButton = (TextView) alert.findViewById(R.id.allow);
        TextView cancelButton = (TextView) alert.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> { cancelDialog(alert, v);
        });

        // Shown at startup only when contacts permission is already granted and camera permission
        // is not.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            alert.show();
        }

        allowButton.setOnClickListener(v -> { checkCameraAndScan(alert, v);
        });
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottomSlide;
        scanqr.setOnClickListener(v -> { openBarcodeScanner(alert, v);
        });
        scanvoice.setOnClickListener(v -> { startVoiceInput(v);
        });
        EditText noTujuan = (EditText)findViewById(R.id.noTujuan);
        EditText noTujuan2 = (EditText)findViewById(R.id.noTujuan2);
        EditText noqty = (EditText)findViewById(R.id.noqty);
        // The quantity is set to "1" before any watcher is attached, so this first value triggers
        // no recalculation.
        noqty.setText("1");
        TextView hargaLabel = (TextView)findViewById(R.id.hargalabel);
        TextView hargatrx = (TextView)findViewById(R.id.hargatrx);
        TextView saldolabel = (TextView)findViewById(R.id.saldolabel);
        TextView saldotrx = (TextView)findViewById(R.id.saldotrx);
        // Follows the start field. It derives the end as the start plus the quantity minus one,
        // keeps the prefix, and refreshes the price and balance.
        TextWatcher startWatcher = new TextWatcher() {
            // Each watcher has its own isEdiging. While a watcher is handling a change, it ignores
            // further changes, including the ones its own setText calls cause in the other fields
            // and that come back to it through their watchers.
            boolean isEdiging;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable inputvalstart) {
                try {
                    if(isEdiging) return;
                    isEdiging = true;
                    String getVal = inputvalstart.toString();
                    String qtysetted = noqty.getText().toString();
                    if(qtysetted.equals("") || qtysetted.equals("0")){
                        qtysetted = "1";
                        noqty.setText("1");
                    }
                    // An empty start leaves the end field, price and balance as they were.
                    if (getVal != null && !getVal.equals("")) {
                        String str = "";
                        String noterminal = "";
                        String maskingrange = "";
                        if (getVal.length() >= 6) {
                            str = getVal.substring(getVal.length() - 6);
                            noterminal = getVal.substring(0,getVal.length() - 6);
                        } else {
                            noterminal = "";
                            str = getVal;
                        }
                        // Example with start "0812000001" and quantity 10: str is "000001", 1 + 10
                        // - 1 = 10, and the end becomes "0812" + "000010" = "0812000010". A start
                        // shorter than six digits keeps the bare sum, with no padding.
                        int result2nd = Integer.parseInt(str)+Integer.parseInt(qtysetted) - 1;
                        String strnum = String.valueOf(result2nd);
                        if (strnum.length() <= 6){
                            if (getVal.length() >= 6) {
                                strnum = noterminal+String.format("%06d", result2nd);
                            }
                        } else {
                            // Carry into the prefix when the six-digit tail overflows. For
                            // example, "0812999999" with quantity 2 splits into "0812999999"'s
                            // tail "2999999" and prefix "081", and 2999999 + 1 gives "0813000000".
                            noterminal = getVal.substring(Math.max(0, getVal.length() - strnum.length()));
                            maskingrange = getVal.substring(0,Math.max(0, getVal.length() - strnum.length()));
                            qtysetted = noqty.getText().toString();
                            int result3rd = Integer.parseInt(noterminal) + Integer.parseInt(qtysetted) - 1;
                            strnum = maskingrange+String.format("%0"+strnum.length()+"d", result3rd);
                        }
                        noTujuan2.setText(strnum);
                        // Moves the cursor to the end of the start field after the other fields
                        // were rewritten.
                        noTujuan.setSelection(getVal.length());
                        hargatrx.setText(": "+ StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(qtysetted))));
                        hargaLabel.setVisibility(View.VISIBLE);
                        hargatrx.setVisibility(View.VISIBLE);
                        saldotrx.setText(": "+user.get("saldo").toString());
                        saldolabel.setVisibility(View.VISIBLE);
                        saldotrx.setVisibility(View.VISIBLE);
                    }
                    isEdiging = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isEdiging = false;
                }
            }
        };
        noTujuan.addTextChangedListener(startWatcher);
        // Follows the quantity field. It recomputes the end from the current start and the typed
        // quantity, then refreshes the price and balance.
        noqty.addTextChangedListener (new TextWatcher(){
            boolean isEdiging;
            //Fires right before text is changing
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            //Fires right after the text has changed
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                try {
                    if(isEdiging) return;
                    isEdiging = true;
                    String getVal = s.toString();
                    String noTujuanVal = noTujuan.getText().toString();
                    // A quantity that parses below 1, such as "0" or "-3", is replaced with "1"
                    // and the cursor is placed after it.
                    if(!getVal.equals("") && Integer.parseInt(getVal) < 1) {
                        getVal = "1";
                        noqty.setText("1");
                        noqty.setSelection(1);
                    }
                    // With no quantity or no start there is nothing to derive, so the other fields
                    // stay as they are.
                    if (getVal.equals("") || noTujuanVal.equals("")) {
                    } else {
                        String str = "";
                        String noterminal = "";
                        String hasil = "";
                        String prefix = "";
                        // A start shorter than six digits is used whole, with an empty prefix. For
                        // example, "50" with quantity 3 gives an end of "52", not padded.
                        if (noTujuanVal.length() >= 6) {
                            noterminal = noTujuanVal.substring(noTujuanVal.length() - 6);
                            prefix = noTujuanVal.substring(0,noTujuanVal.length() - 6);
                        } else {
                            noterminal = noTujuanVal;
                        }
                        int hasil2nd = Integer.parseInt(noterminal)+Integer.parseInt(getVal) - 1;
                        String strnum = String.valueOf(hasil2nd);
                        if (strnum.length() <= 6){
                            if (noTujuanVal.length() >= 6) {
                                strnum = prefix+String.format("%06d", hasil2nd);
                            }
                        } else {
                            // Same carry rule as startWatcher. Here str and hasil hold the widened
                            // tail and the remaining prefix.
                            str = noTujuanVal.substring(Math.max(0, noTujuanVal.length() - strnum.length()));
                            hasil = noTujuanVal.substring(0,Math.max(0, noTujuanVal.length() - strnum.length()));
                            int hasil3rd = Integer.parseInt(str) + Integer.parseInt(getVal) - 1;
                            strnum = hasil+String.format("%0"+strnum.length()+"d", hasil3rd);
                        }
                        noTujuan2.setText(strnum);
                        // The price uses the typed quantity directly. For example, unitPrice
                        // "3000" and quantity "7" give 21000.
                        hargatrx.setText(": "+ StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(getVal))));
                        hargaLabel.setVisibility(View.VISIBLE);
                        hargatrx.setVisibility(View.VISIBLE);
                        saldotrx.setText(": "+user.get("saldo").toString());
                        saldolabel.setVisibility(View.VISIBLE);
                        saldotrx.setVisibility(View.VISIBLE);
                        noqty.setSelection(getVal.length());
                    }
                    isEdiging = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isEdiging = false;
                }
            }
        });
        // Follows the end field. When start and end have the same length, it either derives the
        // quantity from the range or, if the end is below the start, moves the start back to fit
        // the current quantity.
        noTujuan2.addTextChangedListener (new TextWatcher(){
            boolean isEdiging;
            //Fires right before text is changing
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            //Fires right after the text has changed
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                try {
                    if(isEdiging) return;
                    isEdiging = true;
                    String getVal = s.toString();
                    String qtysetted = noqty.getText().toString();
                    String startNumber = noTujuan.getText().toString();
                    if(qtysetted.equals("") || qtysetted.equals("0")){
                        qtysetted = "1";
                        noqty.setText("1");
                    }
                    if (getVal != null && !getVal.equals("")) {
                        // Only the last six digits of each number are compared. The prefixes are
                        // not checked against each other.
                        if (getVal.length() == startNumber.length()){
                            String str = "";
                            String strnum = "";
                            String noterminal = "";
                            String maskingrange = "";

                            if (getVal.length() >= 6) {
                                str = getVal.substring(getVal.length() - 6);
                                noterminal = getVal.substring(0,getVal.length() - 6);
                            } else {
                                noterminal = "";
                                str = getVal;
                            }

                            if (startNumber.length() >= 6) {
                                strnum = startNumber.substring(startNumber.length() - 6);
                                maskingrange = startNumber.substring(0,startNumber.length() - 6);
                            } else {
                                maskingrange = "";
                                strnum = startNumber;
                            }
                            // Example with start "0812000001" and end "0812000010": the tails are
                            // 10 and 1, so 10 - 1 + 1 = 10, and the quantity field becomes "10".
                            int selisih = Integer.parseInt(str) - Integer.parseInt(strnum) + 1;
                            if (selisih > 0){
                                noqty.setText(String.valueOf(selisih));
                                qtysetted = String.valueOf(selisih);
                            } else {
                                qtysetted = noqty.getText().toString();
                                selisih = (Integer.parseInt(str) + 1) - Integer.parseInt(qtysetted);
                                String gethasil = startNumber;
                                // A start of at most six digits receives the bare number with no
                                // padding. A longer one gets the end's prefix plus the number
                                // padded to six digits.
                                if (gethasil.length() <= 6){
                                    gethasil = String.valueOf(selisih);
                                } else {
                                    gethasil = noterminal+String.format("%0"+str.length()+"d", selisih);
                                }
                                noTujuan.setText(gethasil);
                            }
                        }
                        // The price and balance are refreshed whenever the end is non-empty, even
                        // when the lengths differ. In that case the current quantity is used.
                        hargatrx.setText(": "+ StringUtils2.formatNumber(String.valueOf(Long.parseLong(unitPrice) * Long.parseLong(qtysetted))));
                        hargaLabel.setVisibility(View.VISIBLE);
                        hargatrx.setVisibility(View.VISIBLE);
                        saldotrx.setText(": "+user.get("saldo").toString());
                        saldolabel.setVisibility(View.VISIBLE);
                        saldotrx.setVisibility(View.VISIBLE);
                        noTujuan2.setSelection(getVal.length());
                    }
                    isEdiging = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isEdiging = false;
                }
            }
        });

        Button button = (Button) findViewById(R.id.button);
        // The submit button's listener gets the same views and user map that the watchers use.
        button.setOnClickListener(new BulkTrxClickListener(this, noTujuan, noTujuan2, noqty, hargatrx, hargaLabel, saldotrx, user, saldolabel));
    }
    /**
     * FEATURE_CAMERA_ANY is true for any camera the device reports, whether front, back or
     * external.
     */
    private boolean hasCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        }
        return false;
    }

    /**
     * True when Long.parseLong accepts the text. That allows an optional leading sign and up to 19
     * digits within the long range. Empty text gives false.
     */
    private static boolean isNumeric(String str) {
        try {
            @SuppressWarnings("unused")
            long d = Long.parseLong(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Unregistering here stops broadcasts from reaching a paused activity. onResume builds and
        // registers a fresh receiver.
        if(updateReceiver!=null){
            unregisterReceiver(updateReceiver);
            updateReceiver=null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        globals.setCurrentActivity(this);
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context,Intent intent) {
                String action = intent.getAction();
                // Only "alert" broadcasts that carry both a title ("judul") and a message
                // ("pesan") are handled. Everything else is ignored.
                if(action.equals(getPackageName()+".updsts") && intent.getStringExtra("act").equals("alert") && intent.getStringExtra("judul") != null && intent.getStringExtra("pesan") != null){
                    if (alertEnabled) {
                        // Cancels the notification with id 0 before the dialog is shown.
                        int notificationId = 0;
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(notificationId);
                        String msg = intent.getStringExtra("pesan");
                        // Treated as a successful transaction when idtrx is numeric and not "0",
                        // and the lowercased message contains "sukses", "berhasil" or "success".
                        // That case gets a dialog with a transaction-detail button.
                        if (intent.getStringExtra("idtrx") != null && StringUtils.isNumeric(intent.getStringExtra("idtrx")) && !intent.getStringExtra("idtrx").equals("0")
                                && (msg.toLowerCase().contains("sukses") || msg.toLowerCase().contains("berhasil") || msg.toLowerCase().contains("success"))) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(TrxBulkActivity.this)
                                    .setTitle(intent.getStringExtra("judul"))
                                    .setMessage(msg)
                                    .setPositiveButton("OK", (dialog, which) -> cancelDialogClick(dialog, which))
                                    .setNegativeButton(getApplicationContext().getString(R.string.detailtrx), (dialog, which) -> openTransactionDetail(intent, dialog, which));
                            builder2.show();
                        } else {
                            String uri = "";
                            String link = "";
                            String text1 = "";
                            String text2 = "";
                            String target = "2";
                            // A non-empty "gbc" picks the banner dialog. Its image loads from gbc
                            // through Glide, with optional link lbc, button texts tb1 and tb2, and
                            // link target trgbc. Without gbc, a plain OK dialog is used.
                            if (intent.getStringExtra("gbc") != null && !intent.getStringExtra("gbc").equals("")) {
                                uri = intent.getStringExtra("gbc") != null ? intent.getStringExtra("gbc") : "";
                                link = intent.getStringExtra("lbc") != null ? intent.getStringExtra("lbc") : "";
                                text1 = intent.getStringExtra("tb1") != null ? intent.getStringExtra("tb1") : "";
                                text2 = intent.getStringExtra("tb2") != null ? intent.getStringExtra("tb2") : "";
                                // A missing trgbc leaves the target at "2". Any value other than
                                // "1" opens the link with ACTION_VIEW.
                                target = intent.getStringExtra("trgbc") != null ? intent.getStringExtra("trgbc") : "2";
                                Dialog alert;
                                alert = new Dialog(TrxBulkActivity.this);
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alert.setContentView(R.layout.custom_dialog_with_image);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(false);
                                Button btn1 = (Button) alert.findViewById(R.id.btn_1);
                                Button btn2 = (Button) alert.findViewById(R.id.btn2);
                                ImageView imageView = (ImageView) alert.findViewById(R.id.bannerimage);
                                TextView judul = (TextView) alert.findViewById(R.id.judul);
                                TextView pesan = (TextView) alert.findViewById(R.id.pesan);
                                judul.setText(intent.getStringExtra("judul"));
                                pesan.setText(msg);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(TrxBulkActivity.this)
                                        .load(uri)
                                        .into(imageView);
                                // link and target are assigned more than once, so they are not
                                // effectively final. These copies are what the click lambdas below
                                // capture.
                                String finalLink = link;
                                String finalTarget = target;
                                if (!link.equals("")) {
                                    imageView.setOnClickListener(v -> {
                                        openTarget(finalTarget, finalLink, v);
                                    });
                                }
                                // The first button appears only when both its text and a link are
                                // present. Otherwise it is removed from the layout.
                                if (!text1.equals("") && !link.equals("")) {
                                    btn1.setText(text1);
                                    btn1.setVisibility(View.VISIBLE);
                                    btn1.setOnClickListener(v -> {
                                        openTargetButton(finalTarget, finalLink, v);
                                    });
                                } else {
                                    btn1.setVisibility(View.GONE);
                                }
                                // The second button keeps its layout text unless tb2 is given. It
                                // always just closes the dialog.
                                if (!text2.equals("")) {
                                    btn2.setText(text2);
                                }
                                btn2.setOnClickListener(v -> {
                                    closeDialog(alert, v);
                                });
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(TrxBulkActivity.this)
                                        .setTitle(intent.getStringExtra("judul"))
                                        .setMessage(msg)
                                        .setPositiveButton("OK", (dialog, which) -> cancelAlertDialog(dialog, which));
                                builder.show();
                            }
                        }
                    }
                }
            }

            private static void cancelDialogClick(DialogInterface dialog, int which){
                dialog.cancel();
            }

            // Opens StrukTransaksi with the broadcast's idtrx as "kodedata", then closes the
            // dialog.
            private void openTransactionDetail(Intent intent, DialogInterface dialog, int which){
                Intent trxstruk = new Intent(getApplicationContext(), StrukTransaksi.class);
                trxstruk.putExtra("kodedata", intent.getStringExtra("idtrx"));
                startActivity(trxstruk);
                dialog.cancel();
            }

            // Target "1" opens the link inside WebViewActivity through its "target" extra. Any
            // other target hands the URI to ACTION_VIEW.
            private void openTarget(String finalTarget, String finalLink, View v){
                Intent i = null;
                if (finalTarget.equals("1")) {
                    i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("target", finalLink);
                } else {
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(finalLink));
                }
                startActivity(i);
            }

            // Used by the banner's first button. It behaves exactly like openTarget, which the
            // image uses.
            private void openTargetButton(String finalTarget, String finalLink, View v){
                Intent i = null;
                if (finalTarget.equals("1")) {
                    i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("target", finalLink);
                } else {
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(finalLink));
                }
                startActivity(i);
            }

            private static void closeDialog(Dialog alert, View v){
                alert.cancel();
            }

            private static void cancelAlertDialog(DialogInterface dialog, int which){
                dialog.cancel();
            }
        };
        // RECEIVER_NOT_EXPORTED makes the receiver accept broadcasts only from this app. A
        // registration failure is only printed, so the activity runs without alerts.
        try {
            ContextCompat.registerReceiver(this, updateReceiver, new IntentFilter(getPackageName()+".updsts"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }
}
