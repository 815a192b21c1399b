/*
 * Shows the signed-in user's account details and lets them request deletion of the account after
 * re-entering their password. onCreate wires the buttons and calls loadAccount. Its
 * LoadAccountTask posts encrypted identity and cell-location fields through JSONParser, and
 * showAccountInfo then writes the reply into the local user row and reveals the delete button.
 * process starts deleteAccount, whose DeleteAccountTask passes similar data plus the password to
 * StringUtils2, and showDeleteResult turns the reply into a success, failure, update or logout
 * dialog. onResume adds an app-lock prompt and a receiver for in-app alert broadcasts, which
 * onPause and onStop remove again.
 */
package com.quasarix.otoreport;

import app.home.ResultCallback;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.ResponseHelper;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.StringUtils2;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.JSONParser;
import com.quasarix.otoreport.library.setting;
import com.zendesk.util.StringUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class HapusAkunActivity extends AppCompatActivity {
    /**
     * Application object cast in onCreate; it holds the app-active flag and the current activity
     * that the lock dialogs are built on.
     */
    GlobalVariables globalState;
    /**
     * Created anew in each onResume and set back to null once unregistered, so onPause and onStop,
     * which both run on the way out, unregister it at most once.
     */
    private BroadcastReceiver updateReceiver;
    setting appSetting;
    /**
     * Gate for broadcast alert dialogs: set to false after a deletion reply of 00 so later alerts
     * show nothing while the success dialog leads to logout, and back to true after a 01 reply.
     */
    boolean canShowAlert = true;
    /**
     * Set by LoadAccountTask and showAccountInfo; DeleteAccountTask reads it without fetching it,
     * so the deletion flow depends on the load flow having run first.
     */
    SessionManager sessionStore;
    HashMap userData;
    /**
     * Last text read from edtPassword2, written by process and again by DeleteAccountTask.
     */
    String password;
    /**
     * Read once in onCreate from the pesanalertaktif preference, default true; broadcast alerts
     * show only when both this and canShowAlert hold.
     */
    boolean alertEnabled;

    /**
     * Static, so every instance shares it; each task stores its reply here before returning it.
     */
    static JSONObject lastResponse;


    public ResultCallback uiHelper=null;

    /**
     * Builds a non-cancelable loading dialog, shows it on the UI thread and runs DeleteAccountTask
     * through ApiClient; the same dialog object goes to the callback so showDeleteResult can
     * dismiss it.
     */
    private void deleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HapusAkunActivity.this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_circle_popup);
        AlertDialog progressBar = builder.create();

        runOnUiThread(() -> showLoadingDialogDelete(progressBar));
        ApiClient apiclient = new ApiClient();
        apiclient.executeAsync(new DeleteAccountTask(), result -> handleResponseDelete(progressBar, (JSONObject) result));
    }

    /**
     * Hops to the UI thread because dialogs and views may only be touched there, whichever thread
     * executeAsync uses for its callback.
     */
    private void handleResponseDelete(AlertDialog mProgressBar, JSONObject result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDeleteResult(mProgressBar, result);
            }
        });
    }

    /**
     * Dismisses the loading dialog first, then picks at most one branch from the reply keys; a
     * null reply shows nothing further.
     */
    private void showDeleteResult(AlertDialog mProgressBar, JSONObject json) {
        mProgressBar.dismiss();

        ResponseHelper rh = new ResponseHelper();
        String msg = null;
        try {
            // Takes any present 0001 code except 04, but only 00 and 01 are handled inside, so a
            // code such as 02 shows no dialog even when 0101 to 0103 are present.
            if (json != null && !json.isNull("0001") && !json.getString("0001").equals("04")) {
                String response = json.getString("0001");
                if (response.equals("00")){
                    canShowAlert=false;
                    // on success the message is shown and the user is logged out
                    try {
                        // If decrypt throws, the catch leaves msg holding the undecrypted 0101
                        // text, and that text is what the dialog shows.
                        msg = json.getString("0101");
                        msg = new String(rh.decrypt(msg, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Unlike the failure message below, this one is rendered through
                    // fromHtmlCompat; OK runs logoutWithAlert, which opens MainActivity with the
                    // logout extra.
                    new AlertDialog.Builder(this)
                            .setTitle(this.getApplicationContext().getString(R.string.sukses))
                            .setMessage(fromHtmlCompat(msg))
                            .setPositiveButton("OK", (dialog, whichButton) -> logoutWithAlert(dialog, whichButton))
                            .show();
                } else if (response.equals("01")) {
                    canShowAlert=true;
                    try {
                        msg = json.getString("0101");
                        msg = new String(rh.decrypt(msg, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    new AlertDialog.Builder(this)
                            .setTitle(this.getApplicationContext().getString(R.string.gagal))
                            .setMessage(msg)
                            .setPositiveButton("OK", (dialog, whichButton) -> cancelDialog(dialog, whichButton))
                            .show();
                    ((EditText) this.findViewById(R.id.edtPassword2)).setText("");


                }
            } else if (json != null && !json.isNull("0101") && !json.isNull("0102") && !json.isNull("0103")) {
                // Reached only when 0001 is missing, null or 04; a 04 reply that also carries
                // 0101, 0102 and 0103 lands here, not in the logout branch below.
                String title3 = json.getString("0101");
                String msg3 = json.getString("0102");
                String button3 = json.getString("0103");

                // Each part is decrypted separately; an exception from any of them skips the
                // dialog through the outer catch.
                title3 = new String(rh.decrypt(title3, ""));
                msg3 = new String(rh.decrypt(msg3, ""));
                button3 = new String(rh.decrypt(button3, ""));

                // Button text comes from the reply, and pressing it runs openGP to open this app's
                // store listing.
                new AlertDialog.Builder(this)
                        .setTitle(title3)
                        .setMessage(msg3)
                        .setPositiveButton(button3, (dialog, whichButton) -> openGP(dialog, whichButton))
                        .show();

            } else if (json != null && !json.isNull("0001") && !json.isNull("0101") && !json.isNull("0102")) {

                // Rechecked because the outer test leaves the 0001 value open; only 04 shows the
                // dialog, whose OK button runs logoutGP.
                if (json.getString("0001").equals("04")) {
                    String title2 = json.getString("0101");
                    String msg2 = json.getString("0102");

                    title2 = new String(rh.decrypt(title2, ""));
                    msg2 = new String(rh.decrypt(msg2, ""));


                    new AlertDialog.Builder(this)
                            .setTitle(title2)
                            .setMessage(msg2)
                            .setPositiveButton(R.string.s_ok, (dialog, whichButton) -> logoutGP(dialog, whichButton))
                            .show();

                }


            }

        } catch (Exception e) {
            // Any JSON or decrypt error ends here, with the loading dialog already gone and no
            // message shown.
            e.printStackTrace();
        }


    }

    /**
     * UI-thread hop for the load reply, matching handleResponseDelete for the deletion reply.
     */
    private void handleResponse(AlertDialog mProgressBar, JSONObject result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAccountInfo(mProgressBar, result);
            }
        });
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24, so newer devices use the flag variant in
     * legacy mode, which separates block elements as the older call does.
     */
    public static Spanned fromHtmlCompat(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * A reply that matches none of the outer tests, including null, gets the server-offline
     * dialog. A reply with 0001, 0101 and 0102 but a code other than 04 shows nothing. The 0101 to
     * 0103 store dialog and the 04 logout dialog mirror showDeleteResult.
     */
    private void showAccountInfo(AlertDialog mProgressBar, JSONObject json) {
        mProgressBar.dismiss();

        ResponseHelper rh = new ResponseHelper();
        try {
            if (json != null && !json.isNull("desc")) {

                // values are quoted inside the SQL set clause, so single quotes are doubled
                sessionStore = SessionManager.getInstance(getApplicationContext());
                // Every field must be present: a missing one makes getString throw before
                // updateData runs, and the outer catch then skips the rest of this branch, leaving
                // the description and delete button as the layout set them.
                sessionStore.updateData("user", "level='" + json.getString("level").replace("'", "''") + "', " +
                                "saldo='" + json.getString("saldo").replace("'", "''") + "', " +
                                "komisi='" + json.getString("komisi").replace("'", "''") + "', " +
                                "poin='" + json.getString("poin").replace("'", "''") + "', " +
                                "nama='" + json.getString("nama").replace("'", "''") + "', " +
                                "flashnews='" + json.getString("flashnews").replace("'", "''") + "'",
                        "1");

                String desc = json.getString("desc");
                // The only shown code that makes btnDeleteMenu visible; an empty desc leaves both
                // views untouched.
                if(!desc.equals("")){
                    TextView flashnewsText = (TextView) this.findViewById(R.id.lbdeskripsi);
                    flashnewsText.setText(fromHtmlCompat(desc));
                    flashnewsText.setVisibility(View.VISIBLE);
                    this.findViewById(R.id.btnDeleteMenu).setVisibility(View.VISIBLE);
                }

                // Read back from the store after the update, so the customer ID shown is the
                // stored idmem rather than a value from the reply.
                userData = sessionStore.getUserDetails();
                ((TextView) findViewById(R.id.txtCustomerID)).setText(userData.get("idmem").toString());

            } else if (json != null && !json.isNull("0101") && !json.isNull("0102") && !json.isNull("0103")) {
                String title3 = json.getString("0101");
                String msg3 = json.getString("0102");
                String button3 = json.getString("0103");

                title3 = new String(rh.decrypt(title3, ""));
                msg3 = new String(rh.decrypt(msg3, ""));
                button3 = new String(rh.decrypt(button3, ""));

                new AlertDialog.Builder(this)
                        .setTitle(title3)
                        .setMessage(msg3)
                        .setPositiveButton(button3, (dialog, whichButton) -> goOpenGP(dialog, whichButton))
                        .show();

            } else if (json != null && !json.isNull("0001") && !json.isNull("0101") && !json.isNull("0102")) {

                if (json.getString("0001").equals("04")) {
                    String title2 = json.getString("0101");
                    String msg2 = json.getString("0102");

                    title2 = new String(rh.decrypt(title2, ""));
                    msg2 = new String(rh.decrypt(msg2, ""));


                    new AlertDialog.Builder(this)
                            .setTitle(title2)
                            .setMessage(msg2)
                            .setPositiveButton(R.string.s_ok, (dialog, whichButton) -> logoutWithAlert2(dialog, whichButton))
                            .show();

                }


            } else {
                // The back button runs goTopups, which returns to MainActivity.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.menu_title_infolengkap)
                        .setMessage(R.string.s_httpserveroffline)
                        .setPositiveButton(R.string.kembali, (dialog, whichButton) -> goTopups(dialog, whichButton))
                        .show();

            }
        } catch (Exception e) {
            // A failed field read or decrypt leaves the screen as it was, with the loading dialog
            // already dismissed.
            e.printStackTrace();
        }
    }

    // Loads the account details and refreshes the locally stored user row
    class LoadAccountTask implements  Callable{
        @Override
        public JSONObject call() throws Exception {
            JSONParser jParser = new JSONParser();
            // Assigns the shared sessionStore field that DeleteAccountTask later reads.
            sessionStore = SessionManager.getInstance(getApplicationContext());
            HashMap user = sessionStore.getUserDetails();
            // Both values are cast to String, so the user details must hold them as strings or the
            // task throws.
            String custid = (String) user.get("idmem");
            String kunci  = (String) user.get("kunci");
            HashMap<String, String> params = new HashMap<String, String>();
            ResponseHelper rh = new ResponseHelper();
            // Null when the regID preference was never written; it is still passed on to encrypt.
            String regId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("regID", null);

            // These defaults are what gets sent when either permission is missing, the phone is
            // not GSM, or no location is available.
            int cid = 0, lac = 0;
            String mcc="", mnc="";

            // The location permission name comes from setting.cellLocationPermission(); both it
            // and READ_PHONE_STATE must be granted before TelephonyManager is queried.
            int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), setting.cellLocationPermission());
            int phoneStatePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
            if (locationPermission == PackageManager.PERMISSION_GRANTED && phoneStatePermission == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                final int phoneType = tm.getPhoneType();
                // Only GSM phones fill in cell data; CDMA and every other phone type keep the
                // defaults.
                switch (phoneType) {
                    case (TelephonyManager.PHONE_TYPE_GSM):
                        String networkOperator = tm.getNetworkOperator();
                        if ((networkOperator != null) && (!networkOperator.equals(""))) {
                            // getCellLocation returns the general CellLocation type, so this cast
                            // leans on the GSM phone-type check above.
                            GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                            if (location != null) {
                                cid = location.getCid();
                                lac = location.getLac();
                                // Keeps only the low 16 bits, so an unknown LAC of -1 becomes
                                // 65535, while values from 0 to 65535 pass unchanged.
                                lac = lac & 0xffff;

                                // The operator string is the MCC followed by the MNC: for 12345,
                                // mcc becomes 123 and mnc 45; a string shorter than 3 characters
                                // leaves both empty.
                                String mccMnc = networkOperator;
                                if (mccMnc.length() >= 3) {
                                    mcc = mccMnc.substring(0, 3);
                                    mnc = mccMnc.substring(3);
                                }
                            }
                        }
                        break;
                    case (TelephonyManager.PHONE_TYPE_CDMA):
                        break;
                }
            }
            String cidstr = Integer.toString(cid);
            String lacstr = Integer.toString(lac);
            String custidEnc = "";
            String kunciEnc = "";
            String regIdEnc = "";

            // Each value is encrypted and then encoded; kunciEnc instead encrypts custid with
            // kunci as the key. If a call throws, that value and every later one keep their
            // previous contents, so the encoded fields stay empty and the cell strings stay plain.
            try {
                custidEnc = ResponseHelper.encode(rh.encrypt(custid, ""));
                kunciEnc = ResponseHelper.encode(rh.encrypt(custid, kunci));
                regIdEnc = ResponseHelper.encode(rh.encrypt(regId, ""));
                cidstr = "".equals(cidstr) ? "" : ResponseHelper.encode(rh.encrypt(cidstr, ""));
                lacstr = "".equals(lacstr) ? "" : ResponseHelper.encode(rh.encrypt(lacstr, ""));
                // mcc and mnc go out empty when no GSM location was read, and encrypted otherwise.
                mcc = "".equals(mcc) ? "" : ResponseHelper.encode(rh.encrypt(mcc, ""));
                mnc = "".equals(mnc) ? "" : ResponseHelper.encode(rh.encrypt(mnc, ""));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keys and fixed values are sent exactly as written; the setting fields supply the
            // client key, name and code.
            params.put("G0001", "G1001");
            params.put("act", "txthpsakn");
            params.put("1001", custidEnc);
            params.put("1011", kunciEnc);
            params.put("1111", regIdEnc);
            params.put("2020", cidstr);
            params.put("2121", lacstr);
            params.put("2222", mcc);
            params.put("1212", mnc);
            params.put("K0101", setting.clientKey);
            params.put("N0101", setting.clientName);
            params.put("N0111", setting.clientCode);
            params.put("V1001", "10");
            params.put("V1002", "43");
            params.put("V1003", "1");

            // Posts to setting.serverUrl; the reply is kept in the static lastResponse and
            // returned for ApiClient to hand to handleResponse.
            JSONObject jsonObj = jParser.postRequest(setting.serverUrl, params);
            lastResponse = jsonObj;

            return jsonObj;

        }
    }

    /**
     * Cancels the dialog and sets the app-active flag through MainActivity.globalVariables, the
     * flag onResume checks before prompting for the lock, then opens MainActivity without
     * finishing this activity.
     */
    private void goTopups(DialogInterface dialog, int whichButton){
        dialog.cancel();
        MainActivity.globalVariables.setAppActive(Boolean.TRUE);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));

    }

    private static void cancelDialog(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * Tries the market scheme first; if no app handles it, ActivityNotFoundException sends the
     * user to the store's web page instead.
     */
    private  void openGP(DialogInterface dialog, int whichButton){
        dialog.cancel();
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens MainActivity with the logout extra set; this activity is not finished here.
     */
    private  void logoutGP(DialogInterface dialog, int whichButton){
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext() , MainActivity.class);
        intent.putExtra("logout",true);
        startActivity(intent);
    }

    private static void showLoadingDialog(AlertDialog progressBar){
        progressBar.show();
    }

    /**
     * Toolbar back navigation: it marks the app active and opens MainActivity, leaving this
     * activity on the back stack.
     */
    private void goBackToMain(View view) {
        MainActivity.globalVariables.setAppActive(Boolean.TRUE);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));

    }

    /**
     * Swaps the status panel for the password form; showWarning does the reverse.
     */
    private void showEntryForm(View view) {
        this.findViewById(R.id.pnlDeleteStatus).setVisibility(View.GONE);
        this.findViewById(R.id.pnlDeleteForm).setVisibility(View.VISIBLE);
    }

    private void showWarning(View view) {
        this.findViewById(R.id.pnlDeleteStatus).setVisibility(View.VISIBLE);
        this.findViewById(R.id.pnlDeleteForm).setVisibility(View.GONE);
    }

    /**
     * Stores the entry in the password field inside the test; an empty entry only shows the
     * s_nullinput toast and sends nothing.
     */
    private void process(View view) {
        if(!(password = ((EditText) this.findViewById(R.id.edtPassword2)).getText().toString()).equals("")){
            deleteAccount();
        }else{
            Toast.makeText(getApplicationContext(), R.string.s_nullinput,
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Sends the account deletion request with the entered password
    class DeleteAccountTask implements Callable {
        @Override
        public JSONObject call() throws Exception {

                        // Uses sessionStore as the load flow left it, and reads the password from
                        // the field again instead of reusing the value process stored.
                        userData = sessionStore.getUserDetails();
                        String custid = userData.get("idmem").toString();
                        password = ((EditText) findViewById(R.id.edtPassword2)).getText().toString();
                        String regId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("regID", null);
                        StringUtils2 util = new StringUtils2();
                        // Cell data is gathered in the same way as in LoadAccountTask, with the
                        // same defaults and the same 16-bit LAC mask.
                        int cid = 0, lac = 0;
                        String mcc="", mnc="";
                        int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), setting.cellLocationPermission());
                        int phoneStatePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
                        if (locationPermission == PackageManager.PERMISSION_GRANTED && phoneStatePermission == PackageManager.PERMISSION_GRANTED) {
                            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                            final int phoneType = tm.getPhoneType();
                            switch (phoneType) {
                                case (TelephonyManager.PHONE_TYPE_GSM):
                                    String networkOperator = tm.getNetworkOperator();
                                    if ((networkOperator != null) && (!networkOperator.equals(""))) {
                                        GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                                        if (location != null) {
                                            cid = location.getCid();
                                            lac = location.getLac();
                                            lac = lac & 0xffff;

                                            String mccMnc = networkOperator;
                                            if (mccMnc.length() >= 3) {
                                                mcc = mccMnc.substring(0, 3);
                                                mnc = mccMnc.substring(3);
                                            }

                                        }

                                    }
                                    break;
                                case (TelephonyManager.PHONE_TYPE_CDMA):
                                    break;
                            }
                        }

                        // Unlike the load request, the cell values, mcc and mnc are handed to
                        // requestDeleteAccount as plain strings.
                        String cidstr = Integer.toString(cid);
                        String lacstr = Integer.toString(lac);


                        // The reply is stored in lastResponse and returned in one expression, for
                        // ApiClient to pass to handleResponseDelete.
                        return lastResponse = util.requestDeleteAccount(custid, regId, password, cidstr, lacstr, mcc, mnc);


        }

    }

    // Hides the soft keyboard without consuming the touch
    private boolean closeKeyboard(View view, MotionEvent event) {
        // Hides the keyboard using the decor view's window token, so it works whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View rootView = getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        return false;
    }

    /**
     * Same as closeKeyboard but attached to the scroll view; returning false lets the scroll view
     * still handle the touch and scroll.
     */
    private boolean closeKeyboard2(View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View rootView = getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        return false;
    }

    /**
     * Clears the app-active flag, so the next onResume asks for the lock again, then relaunches
     * MainActivity as a fresh task with the keluar extra; finish removes this screen.
     */
    private void returnToApp(DialogInterface dialog, int whichButton){
        dialog.dismiss();
        globalState.setAppActive(Boolean.FALSE);

        Intent i = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), MainActivity.class).getComponent());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.putExtra("keluar",true);

        startActivity(i);
        finish();
    }
    /**
     * A null or empty saved password counts as a mismatch. On a match nothing happens here, since
     * the button press has already closed the password dialog. On a mismatch a non-cancelable
     * error dialog offers to exit or to try again.
     */
    private void verifyPassword(EditText passwordEditText, DialogInterface dialogObj, int whichButton){
        String password = passwordEditText.getText().toString();
        String savedPassword = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("setpassword", null);

        if (savedPassword == null || savedPassword.equals("") || !password.equals(savedPassword)) {

            String message = getApplicationContext().getString(R.string.l_invalidinputtoken);

            // Built on the activity stored in GlobalVariables rather than on this one, so it
            // appears on whichever screen registered itself last.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(GlobalVariables.getCurrentActivity());
            alertDialog.setTitle("Error");
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getApplicationContext().getString(R.string.keluar),
                    (dialog, which) -> returnToApp(dialog, which));
            alertDialog.setNegativeButton(getApplicationContext().getString(R.string.l_trylogin),
                    (dialogInterface, i) -> showPasswordDialog(dialogInterface, i));
            Dialog errorDialog = alertDialog.create();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
        }
    }

    /**
     * Adapter so the retry button's click listener can reuse showPasswordDialog.
     */
    private void showPasswordDialog(DialogInterface dialog, int whichButton){
        showPasswordDialog();
    }


    /**
     * Builds the lock dialog from lock_screen; neither back nor an outside touch closes it, so the
     * user must either check the entry or exit.
     */
    public void showPasswordDialog(){
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(GlobalVariables.getCurrentActivity());
        View v = layoutInflaterAndroid.inflate(R.layout.lock_screen, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(GlobalVariables.getCurrentActivity());

        alertDialog.setView(v);

        final EditText userInput = v.findViewById(R.id.editTextDialogUserInput);

        alertDialog
                .setCancelable(false)
                .setNegativeButton(getApplicationContext().getString(R.string.btn_set_check),
                        (dialog, id) -> {
                            verifyPassword(userInput, dialog, id);
                        })
                .setPositiveButton(getApplicationContext().getString(R.string.keluar),
                        (dialogBox, id) -> {
                            returnToApp(dialogBox, id);
                        });

        Dialog passwordDialog = alertDialog.create();
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.show();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        this.setSupportActionBar(toolbar);

        // The application context must be a GlobalVariables instance; registering this activity
        // lets the lock dialogs find it.
        globalState = ((GlobalVariables) getApplicationContext());
        globalState.setCurrentActivity(this);

        appSetting = new setting(this);

        toolbar.setNavigationIcon(R.mipmap.ic_nav_back);
        toolbar.setNavigationOnClickListener(v -> goBackToMain(v));

        alertEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pesanalertaktif", true);

        findViewById(R.id.btnDeleteMenu).setOnClickListener(v -> showEntryForm(v));
        findViewById(R.id.btnBatalkan).setOnClickListener(v -> showWarning(v));
        findViewById(R.id.btnProses).setOnClickListener(v -> process(v));

        // Touches on both the main layout and the scroll view hide the keyboard.
        findViewById(R.id.mainH).setOnTouchListener((view2, event) -> closeKeyboard(view2, event));
        findViewById(R.id.myScrollView2).setOnTouchListener((view3, event) -> closeKeyboard2(view3, event));
        // Starts the load only after all listeners are set, so the delete button works as soon as
        // showAccountInfo reveals it.
        loadAccount();
    }

    /**
     * Same loading-dialog pattern as deleteAccount; handleResponse receives the dialog so it can
     * dismiss it.
     */
    private void loadAccount(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HapusAkunActivity.this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_circle_popup);
        AlertDialog progressBar = builder.create();

        runOnUiThread(() -> showLoadingDialog(progressBar));

        LoadAccountTask task = new LoadAccountTask();
        ApiClient apiclient = new ApiClient();
        apiclient.executeAsync(task, result -> handleResponse(progressBar, (JSONObject) result));
    }

    /**
     * Same behaviour as openGP, used by the update dialog in showAccountInfo.
     */
    private void goOpenGP(DialogInterface dialog,int whichButton){
        dialog.cancel();
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Cancels the dialog and opens MainActivity with logout set to true; this activity stays on
     * the stack.
     */
    private void logoutWithAlert(DialogInterface dialog, int whichButton){
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext() , MainActivity.class);
        intent.putExtra("logout",true);
        startActivity(intent);

    }

    /**
     * Same as logoutWithAlert, used for the 04 reply of the load flow.
     */
    private void logoutWithAlert2(DialogInterface dialog, int whichButton){
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext() , MainActivity.class);
        intent.putExtra("logout",true);
        startActivity(intent);

    }

    private static void showLoadingDialogDelete(AlertDialog progressBar){
        progressBar.show();

    }


    /**
     * Nulling the receiver after unregistering keeps onStop from unregistering it a second time,
     * which would throw IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(updateReceiver != null) {
            this.unregisterReceiver(updateReceiver);
            updateReceiver=null;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        // When the flag is off, it is turned on first, and the lock dialog shows only if
        // gunakanapplock is true and setpassword is non-empty; turning the flag on stops a later
        // resume from prompting again.
        if(this.globalState.isAppActive()==false){
            this.globalState.setAppActive(Boolean.TRUE);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            boolean enabledLock = preferences.getBoolean("gunakanapplock", false);
            String password = preferences.getString("setpassword", null);
            if(enabledLock){
                if(password != null && !password.equals("")){
                    this.showPasswordDialog();
                }
            }
        }

        // Registered again on each resume, so dialogs built through GlobalVariables attach to this
        // screen once it returns.
        this.globalState.setCurrentActivity(this);


        // A new receiver is made on every resume because onPause or onStop dropped the previous
        // one.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                // Only act alert with both judul and pesan present is handled; every other
                // broadcast is ignored.
                if (action.equals(getPackageName() + ".updsts")) {
                    String act = intent.getStringExtra("act");

                    if (act.equals("alert")) {

                        if (intent.getStringExtra("judul")!=null && intent.getStringExtra("pesan")!=null){

                            // Shown only while both flags allow; the notification with id 0 is
                            // cancelled before the dialog appears.
                            if(canShowAlert && alertEnabled) {
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancel(0);

                                String msg;
                                msg = intent.getStringExtra("pesan");

                                AlertDialog.Builder builder = null;

                                // A transaction dialog needs a numeric idtrx other than 0 and a
                                // message containing sukses, berhasil or success in any letter
                                // case; idtrx 57 with "Transaksi Sukses" qualifies, while idtrx
                                // abc falls to the next branch.
                                if (intent.getStringExtra("idtrx")!=null && StringUtils.isNumeric(intent.getStringExtra("idtrx"))
                                        && !intent.getStringExtra("idtrx").equals("0")
                                        && (msg.toLowerCase().contains("sukses") ||
                                            msg.toLowerCase().contains("berhasil") ||
                                            msg.toLowerCase().contains("success"))) {

                                        builder = new AlertDialog.Builder(HapusAkunActivity.this)
                                                .setTitle(intent.getStringExtra("judul"))
                                                .setMessage(msg)
                                                .setPositiveButton("OK", (dialog, whichButton) -> {
                                                    dialog.cancel();
                                                })

                                                .setNegativeButton(getApplicationContext().getString(R.string.s_det), (dialog,id) ->{

                                                    // The detail button opens StrukTransaksi with idtrx
                                                    // passed as kodedata.
                                                    Intent i = new Intent(getApplicationContext(), StrukTransaksi.class);
                                                    i.putExtra("kodedata", intent.getStringExtra("idtrx"));
                                                    startActivity(i);
                                                    dialog.cancel();
                                                });

                                } else {

                                        // A non-empty gbc switches to the custom image dialog;
                                        // otherwise the plain OK dialog below is used.
                                        if (intent.getStringExtra("gbc") != null && !intent.getStringExtra("gbc").equals("")) {
                                            //show interlok pop up

                                            final String gbc;
                                            final String lbc;
                                            final String tb1;
                                            final String tb2;
                                            final String trgbc;


                                            // Missing extras become empty strings, except trgbc,
                                            // which defaults to 2 and so opens links in an
                                            // external viewer.
                                            if (intent.getStringExtra("gbc") != null) {
                                                gbc = intent.getStringExtra("gbc");
                                            } else {
                                                gbc = "";
                                            }

                                            if (intent.getStringExtra("lbc") != null) {
                                                lbc = intent.getStringExtra("lbc");
                                            } else {
                                                lbc = "";
                                            }

                                            if (intent.getStringExtra("tb1") != null) {
                                                tb1 = intent.getStringExtra("tb1");
                                            } else {
                                                tb1 = "";
                                            }

                                            if (intent.getStringExtra("tb2") != null) {
                                                tb2 = intent.getStringExtra("tb2");
                                            } else {
                                                tb2 = "";
                                            }

                                            if (intent.getStringExtra("trgbc") != null) {
                                                trgbc = intent.getStringExtra("trgbc");
                                            } else {
                                                trgbc = "2";
                                            }


                                            // custom dialog
                                            final Dialog dialog = new Dialog(HapusAkunActivity.this);
                                            // The title bar is removed and the background made
                                            // transparent so only the interlok layout is drawn;
                                            // back cannot close it, only the cancel button.
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.interlok);
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.setCancelable(false);

                                            Button ok = (Button) dialog.findViewById(R.id.button_interlok);
                                            Button cancel = (Button) dialog.findViewById(R.id.button_interlok2);
                                            ImageView gbcInterlok = (ImageView) dialog.findViewById(R.id.gbcInterlok);
                                            TextView judul = (TextView) dialog.findViewById(R.id.judulInterlok);
                                            TextView pesan = (TextView) dialog.findViewById(R.id.lbdeskripsi);

                                            judul.setText(intent.getStringExtra("judul"));
                                            pesan.setText(msg);

                                            gbcInterlok.setScaleType(ImageView.ScaleType.FIT_XY);

                                            // Glide loads gbc as the image source for this
                                            // activity.
                                            Glide.with(HapusAkunActivity.this).load(gbc).into(gbcInterlok);

                                            // trgbc "1" opens the link in the in-app web view, anything else in an external viewer
                                            if (!lbc.equals("")) {
                                                // The image is clickable only when lbc is non-empty.
                                                gbcInterlok.setOnClickListener(v -> {
                                                    Intent intent2;
                                                    if (trgbc.equals("1")) {
                                                        intent2 = new Intent(getApplicationContext(), WebViewActivity.class);
                                                        intent2.putExtra("target", lbc);
                                                    } else {
                                                        intent2 = new Intent(Intent.ACTION_VIEW);
                                                        intent2.setData(Uri.parse(lbc));
                                                    }

                                                    startActivity(intent2);
                                                });
                                            }

                                            // The first button appears only when both its text tb1
                                            // and the link lbc are set, and it then does the same
                                            // as tapping the image.
                                            if (!tb1.equals("") && !lbc.equals("")) {

                                                ok.setText(tb1);
                                                ok.setVisibility(View.VISIBLE);
                                                ok.setOnClickListener(v -> {

                                                    Intent intent3;
                                                    if (trgbc.equals("1")) {
                                                        intent3 = new Intent(getApplicationContext(), WebViewActivity.class);
                                                        intent3.putExtra("target", lbc);
                                                    } else {
                                                        intent3 = new Intent(Intent.ACTION_VIEW);
                                                        intent3.setData(Uri.parse(lbc));
                                                    }

                                                    startActivity(intent3);
                                                });
                                            } else {
                                                ok.setVisibility(View.GONE);
                                            }

                                            // Without tb2 the cancel button keeps the text from
                                            // its layout.
                                            if (!tb2.equals("")) {
                                                cancel.setText(tb2);
                                            }

                                            cancel.setOnClickListener(v -> dialog.cancel());

                                            dialog.show();

                                            // Returning here skips builder.show below, where
                                            // builder would still be null on this path.
                                            return;
                                        }

                                    builder = new AlertDialog.Builder(HapusAkunActivity.this)
                                            .setTitle(intent.getStringExtra("judul"))
                                            .setMessage(msg)
                                            .setPositiveButton("OK", (dialog, whichButton) -> {
                                                dialog.cancel();

                                            });
                                }
                                // Shows whichever dialog builder was chosen above.
                                builder.show();

                            }


                        }

                    }

                }

            }

        };
        // Registered as not exported, so broadcasts from other apps do not reach it; a
        // registration error is printed and the screen carries on without alerts.
        try {
            ContextCompat.registerReceiver(this, updateReceiver, new IntentFilter(getPackageName() + ".updsts"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Same unregister as onPause; the null check makes it do nothing when onPause already ran.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(updateReceiver != null) {
            this.unregisterReceiver(updateReceiver);
            updateReceiver=null;
        }
    }


}
