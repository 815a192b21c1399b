/*
 * Stores the signed-in member in a SQLite database as a single row with id 1 in the table "user".
 * getInstance hands out one helper per application context, so callers share one database
 * connection. getUserDetails reads that row as column-to-value strings. updateData and deleteUser
 * change or clear it. A version change in onUpgrade drops the table and recreates it empty, which
 * signs the member out.
 */
package com.quasarix.otoreport.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

// The signed-in member, kept in the table "user" as the row with id 1
public class SessionManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "otoreport.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The shared helper, replaced when a different application context is passed in.
     */
    private static SessionManager instance;
    private final Context appContext;

    private SessionManager(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    // One instance per application context
    public static synchronized SessionManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing application contexts rebuilds the helper if the process hands out a new one,
        // instead of reusing one bound to the old context.
        if (instance == null || instance.appContext != appContext) {
            instance = new SessionManager(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every member field is stored as TEXT, including saldo, komisi and poin, so callers get
        // and give strings.
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, idmem TEXT, kunci TEXT, level TEXT, saldo TEXT, "
                + "komisi TEXT, poin TEXT, nama TEXT, flashnews TEXT, pengirim TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration, so an upgrade drops the stored member and starts again with an
        // empty table.
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }

    // The member as column -> value; empty when nobody is signed in
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM user WHERE id = 1", null);
        // No row means nobody is signed in, and the map is returned empty.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Keys are the column names, so "id" comes back as well. A NULL column is stored
                // as a null value, not left out.
                user.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        cursor.close();
        return user;
    }

    // The caller builds and quotes the set clause
    public void updateData(String table, String set, String id) {
        // Only the id is bound as a parameter, while the table name and set clause go into the SQL
        // as given.
        getWritableDatabase().execSQL("UPDATE " + table + " SET " + set + " WHERE id = ?", new Object[]{id});
    }

    public void deleteUser() {
        // Deletes every row of "user", not just id 1.
        getWritableDatabase().delete("user", null, null);
    }
}
