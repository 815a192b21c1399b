/*
 * Holds text helpers and builds the two server requests. buildRequest fills the fields shared by
 * every request: the member id, registration id and non-empty cell location values, each encrypted
 * with the app key and hex-encoded, plus the client settings. requestData and requestDeleteAccount
 * add their own fields to that map and post it with JSONParser to setting.serverUrl. They return
 * its JSON reply, or null when it fails. Because each encryption draws a fresh random IV, the same
 * value encrypts to different text on every request. An encryption error is printed and leaves
 * that field, and any field not yet encrypted, as an empty string, so the request is still sent.
 */
package com.quasarix.otoreport.library;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class StringUtils2 {

    // True if the text parses as a JSON object or array
    public boolean isValidJson(String text) {
        // An object is tried first and an array second, so "[1,2]" returns true after the object
        // parse fails. Text that is neither, or is empty, returns false.
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            // not an object, maybe an array
        }
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean hasContent(String text) {
        // A null, empty or all-whitespace text has no content.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean contains(String text, String token) {
        // A null text never contains the token.
        return text != null && text.contains(token);
    }

    // A whole number with thousands grouped: "12.500" in Indonesian, "12,500" otherwise
    public static String formatNumber(String number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // With setting.language "id", "12500" becomes "12.500"; otherwise it becomes "12,500". The
        // input must be a whole number, since Long.parseLong throws NumberFormatException for
        // "12.5" or "".
        symbols.setGroupingSeparator(setting.language.equals("id") ? '.' : ',');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        return format.format(Long.parseLong(number));
    }

    // Posts the action act for the member with four plain values (5001, 5010, 5011, 5100)
    public JSONObject requestData(String idmem, String regId, String act, String value1, String value2, String value3, String value4,
                                  String cellId, String lac, String mcc, String mnc) {
        HashMap<String, String> params = buildRequest(idmem, regId, act, cellId, lac, mcc, mnc);
        // These four values go as plain text; only the fields from buildRequest are encrypted.
        params.put("5001", value1);
        params.put("5010", value2);
        params.put("5011", value3);
        params.put("5100", value4);
        return new JSONParser().postRequest(setting.serverUrl, params);
    }

    // Asks the server to delete the member's account; the password goes encrypted with the app key
    public JSONObject requestDeleteAccount(String idmem, String regId, String password, String cellId, String lac, String mcc, String mnc) {
        HashMap<String, String> params = buildRequest(idmem, regId, "hpsakn", cellId, lac, mcc, mnc);
        // Stays empty if encryption throws, so the request then goes with an empty password field.
        String passwordEnc = "";
        try {
            passwordEnc = ResponseHelper.encode(new ResponseHelper().encrypt(password, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("0101", passwordEnc);
        return new JSONParser().postRequest(setting.serverUrl, params);
    }

    // The fields every request carries: member, device, cell location, app identity and version
    private HashMap<String, String> buildRequest(String idmem, String regId, String act,
                                                 String cellId, String lac, String mcc, String mnc) {
        ResponseHelper rh = new ResponseHelper();
        String idmemEnc = "";
        String regIdEnc = "";
        String cellIdEnc = "";
        String lacEnc = "";
        String mccEnc = "";
        String mncEnc = "";
        // One try covers all six values, so a failure keeps the ones already encrypted and leaves
        // the rest empty.
        try {
            idmemEnc = ResponseHelper.encode(rh.encrypt(idmem, ""));
            regIdEnc = ResponseHelper.encode(rh.encrypt(regId, ""));
            // An empty location value is sent empty and not encrypted, because encrypting "" still
            // gives a non-empty IV plus tag. The member id and registration id are encrypted even
            // when empty.
            cellIdEnc = "".equals(cellId) ? "" : ResponseHelper.encode(rh.encrypt(cellId, ""));
            lacEnc = "".equals(lac) ? "" : ResponseHelper.encode(rh.encrypt(lac, ""));
            mccEnc = "".equals(mcc) ? "" : ResponseHelper.encode(rh.encrypt(mcc, ""));
            mncEnc = "".equals(mnc) ? "" : ResponseHelper.encode(rh.encrypt(mnc, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("G0001", "G1001");
        params.put("act", act);
        params.put("1001", idmemEnc);
        params.put("1111", regIdEnc);
        params.put("2020", cellIdEnc);
        params.put("2121", lacEnc);
        params.put("2222", mccEnc);
        params.put("1212", mncEnc);
        // The client key, name and code come from the setting fields and are sent without
        // encryption.
        params.put("K0101", setting.clientKey);
        params.put("N0101", setting.clientName);
        params.put("N0111", setting.clientCode);
        params.put("V1001", "10");
        params.put("V1002", "43");
        params.put("V1003", "1");
        return params;
    }
}
