package com.quasarix.otoreport.library;

import android.app.Activity;
import android.app.Application;

public class GlobalVariables extends Application {
    private static Activity currentActivity;
    // false until the app has been entered; the app lock asks for the PIN while it is false
    private boolean appActive = false;

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    // The activity on screen, used as the context of dialogs
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setAppActive(Boolean active) {
        appActive = active;
    }

    public boolean isAppActive() {
        return appActive;
    }
}
