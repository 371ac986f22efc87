package com.beltera.mcs.dcs.cardissuance.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Card-issuance settings kept on the device: the issuance server's address and the values the server hands out
 * (application reference id, nonce, app identity, user credentials).
 */
public class DcsPreference {

    static final String PREFERENCES = "dcs_preference";
    static final String BASE_URL = "base_url";
    public static final String APPLICATION_REFERENCE_ID = "application_reference_id";
    public static final String NONCE = "nonce";
    public static final String APP_IDENTITY = "app_identity";
    public static final String USER_CREDENTIALS = "user_credentials";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getBaseUrl(Context context) {
        return preferences(context).getString(BASE_URL, "");
    }

    /** The application reference id that the server gave this journey. */
    public static String getStoredValue(Context context) {
        return preferences(context).getString(APPLICATION_REFERENCE_ID, "");
    }

    public static void setStoredValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getNonce(Context context) {
        return preferences(context).getString(NONCE, "");
    }

    public static String getAppIdentity(Context context) {
        return preferences(context).getString(APP_IDENTITY, "");
    }

    public static String getUserCredentials(Context context) {
        return preferences(context).getString(USER_CREDENTIALS, "");
    }
}
