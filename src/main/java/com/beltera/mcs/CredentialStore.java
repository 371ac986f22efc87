package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.utils.PayPalPushProvisioningHelper$NullPointerException;

/**
 * App-managed credential storage.
 */
public class CredentialStore {

    private static CredentialStore instance;

    public static CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }
        return instance;
    }

    /**
     * Load credentials from shared preferences.
     * @param context Application or activity context
     * @return Credentials2 object or null if not found
     */
    public Credentials2 loadCredentials(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(StringDecryptor.decrypt(190, ""), Context.MODE_PRIVATE);
        String id = prefs.getString(StringDecryptor.decrypt(1517, ""), null);
        String token = prefs.getString(StringDecryptor.decrypt(145, ""), null);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            return new Credentials2(id, token);
        }
        return null;
    }

    /**
     * Clears the stored credentials.
     * @param context Application or activity context
     */
    public void clearCredentialsSafely(Context context) {
        try {
            clearCredentials(context);
        } catch (PayPalPushProvisioningHelper$NullPointerException e) {
        }
    }

    /**
     * Store credentials into shared preferences.
     * @param context Application or activity context
     * @param id Credential ID
     * @param token Credential Token
     */
    public void saveCredentials(Context context, String id, String token) {
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext.getSharedPreferences(StringDecoder.decode("", 43 - -61), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(StringDecoder.decode("", 9), id);
            editor.putString(StringDecoder.decode("", 33), token);
            editor.apply();
        } catch (PayPalPushProvisioningHelper$NullPointerException e) {
        }
    }

    public void clearCredentials(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(StringDecoder.decode("", 24 - -2), Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }

    /**
     * Simple data model for credentials.
     */
    public static class Credentials2 {
        String id;
        String token;

        public Credentials2(String id, String token) {
            this.id = id;
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
