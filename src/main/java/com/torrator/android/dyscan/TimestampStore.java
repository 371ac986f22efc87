/*
 * Reads a JSON array of timestamps in seconds from private SharedPreferences and returns only
 * those under 300 seconds old; this class only reads the array.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.ArrayList;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONArray;
import org.json.JSONException;

public final class TimestampStore {

    /**
     * Fetched from SessionManager.getInstance() once, when the store is created.
     */
    public final SessionManager provider = SessionManager.getInstance();
    public final SharedPreferences prefs;

    public TimestampStore(Context context) {
        int seed = WindowInsetsControllerCompat$1.split();
        // The preferences name comes from WindowInsetsControllerCompat$1.split; MODE_PRIVATE
        // restricts the file to this app.
        this.prefs = context.getSharedPreferences(WindowInsetsControllerCompat$1.split(5, seed * 2 % seed != 0 ? AwaitKt$1.substring("", 22) : ""), Context.MODE_PRIVATE);
    }

    // Returns the stored timestamps (in seconds) that are less than 300 seconds old.
    public final ArrayList getRecentTimestamps() throws JSONException {
        SharedPreferences sharedPreferences = prefs;
        int seed;
        int factor;
        int modulus;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            modulus = 1;
        } else {
            seed = AwaitKt$1.substring();
            factor = 2;
            modulus = seed;
        }
        String encodedKey;
        if (seed * factor % modulus != 0) {
            encodedKey = AwaitKt$1.substring("", 41);
        } else {
            encodedKey = "";
        }
        String key = Integer.parseInt("") == 0 ? AwaitKt$1.substring(encodedKey, -13) : encodedKey;
        Session2 session2 = null;
        String stored = sharedPreferences.getString(key, null);
        // A missing key means nothing was stored, so an empty list is returned before any session
        // or JSON work.
        if (stored == null) {
            return new ArrayList();
        }
        SessionManager session = this.provider;
        int clockGuard;
        if (Integer.parseInt("") != 0) {
            clockGuard = 7;
        } else {
            // The getClass results are ignored; these calls throw NullPointerException if the
            // SessionManager or Session2.instance is null.
            session.getClass();
            session2 = Session2.instance;
            clockGuard = 13;
        }
        session2.getClass();
        // Malformed stored text throws JSONException to the caller, and so does a non-numeric
        // element in getLong below.
        JSONArray timestamps = new JSONArray(stored);
        long now = clockGuard != 0 ? System.currentTimeMillis() / 1000 : 0;
        ArrayList recent = new ArrayList();
        for (int i = 0; i < timestamps.length(); i++) {
            long timestamp = Integer.parseInt("") != 0 ? 0 : timestamps.getLong(i);
            // Example: with now at 1000, a stored 750 is kept (250 seconds old) and 650 is dropped
            // (350). A timestamp later than now gives a negative age and is kept.
            if (now - timestamp < 300) {
                recent.add(timestamp);
            }
        }
        return recent;
    }
}
