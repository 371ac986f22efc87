package com.lanteza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lanteza.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import okhttp3.OkHttpClient;

/**
 * The app's preference settings, and the customizable settings: resource values that a settings file
 * downloaded from the bank's site may replace (entries named as the resources).
 */
public final class PrefsUtils {

    static final String CUSTOMIZABLE = "CustomizableSettings";

    private static boolean sDownloadStarted;

    private PrefsUtils() {
    }

    /**
     * Starts the download of the customizable settings, once per process.
     */
    public static synchronized void init(OkHttpClient client) {
        if (!sDownloadStarted && client != null) {
            sDownloadStarted = true;
            new DownloadSettingsTask(client).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainApplication.getSessionUrl());
        }
    }

    public static String getPreferenceSetting(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPreferenceSetting(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences customizable(Context context) {
        return context.getSharedPreferences(CUSTOMIZABLE, Context.MODE_PRIVATE);
    }

    /**
     * The downloaded value of the bool resource, else the resource's own; asks for the settings if not yet.
     */
    public static boolean getCustomizableBoolean(Context context, OkHttpClient client, int resId) {
        init(client);
        String value = customizable(context).getString(context.getResources().getResourceEntryName(resId), null);
        return value != null ? Boolean.parseBoolean(value) : context.getResources().getBoolean(resId);
    }

    /**
     * The downloaded value of the string resource, else the resource's own; asks for the settings if not yet.
     */
    public static String GetCustomizableString(Context context, OkHttpClient client, int resId) {
        init(client);
        return customizable(context).getString(context.getResources().getResourceEntryName(resId), context.getString(resId));
    }

    /**
     * Keeps each entry of the downloaded JSON object; a body that is not such an object changes nothing.
     */
    public static void saveDownloadedPreferences(Context context, String body) {
        try {
            JSONObject settings = new JSONObject(body);
            SharedPreferences.Editor editor = customizable(context).edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, settings.getString(key));
            }
            editor.apply();
        } catch (JSONException e) {
            // not a settings file: the resource values stay
        }
    }
}
