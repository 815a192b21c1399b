package com.quasarix.otoreport.library;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * The fields are static and app-wide. Creating an instance only updates language from the device
 * locale.
 */
public class setting {
    // Base address of the OtoReport server: requests are posted to it, pictures are read under it
    public static String serverUrl = "https://portal.example/otoreport/";
    // "id" for an Indonesian device, "en" otherwise
    public static String language = "en";

    // The app's identity, sent with every request as K0101, N0101 and N0111
    public static String clientKey = "otoreport-android";
    public static String clientName = "OtoReport";
    public static String clientCode = "OTR";

    // The permission that reading the cell location needs here: fine location from Android 10 on, coarse before
    public static String cellLocationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
    }

    public setting(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the first entry of the locale list is the primary locale. Before that only
        // the single locale field exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        String code = locale.getLanguage();
        // Java reports Indonesian as "in" on older runtimes and "id" on newer ones, so both map to
        // "id".
        language = (code.equals("in") || code.equals("id")) ? "id" : "en";
    }
}
