package com.quasarix.otoreport;

import android.content.ContentValues;
import android.content.Context;

import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.OtoReportServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the server stand-in, the signed-in member, and waiting for the app's background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in on 127.0.0.1 and points the app at it. */
    public static OtoReportServer startServer() throws IOException {
        OtoReportServer server = new OtoReportServer();
        // setting.serverUrl is static, so the app keeps using the most recently started server.
        setting.serverUrl = server.start();
        return server;
    }

    /** Stores the member in the session database the way signing in leaves it. */
    public static void storeMember(Context context, String idmem, String kunci, String level, String saldo,
                                   String komisi, String poin, String nama, String flashnews) {
        ContentValues row = new ContentValues();
        // The row id is always 1, since the session holds a single member.
        row.put("id", 1);
        row.put("idmem", idmem);
        row.put("kunci", kunci);
        row.put("level", level);
        row.put("saldo", saldo);
        row.put("komisi", komisi);
        row.put("poin", poin);
        row.put("nama", nama);
        row.put("flashnews", flashnews);
        row.put("pengirim", "");
        SessionManager.getInstance(context).getWritableDatabase().insert("user", null, row);
    }

    /** Runs the main looper until the condition holds (the app hands server replies to the main thread). */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 10 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // This runs the replies already posted to the main thread. The sleep gives background
            // threads time to post more.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
