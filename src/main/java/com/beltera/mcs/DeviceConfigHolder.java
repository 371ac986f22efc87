/*
 * Keeps one process-wide device configuration and, while building it, writes the configuration's
 * push notification token to private shared preferences if the token is non-empty. initialize must
 * run before getInstance returns anything but null, and each call replaces the held instance.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.internal.CardAppDeviceConfigManager$NullPointerException;

/**
 * Singleton class to access a device configuration
 */
public class DeviceConfigHolder {

    private CardAppDeviceConfiguration configuration;
    private static DeviceConfigHolder instance;

    private DeviceConfigHolder(Context context, CardAppDeviceConfiguration configuration) {
        this.configuration = configuration;

        // The token is written before the constructor returns, so each repeat initialize that
        // carries a token writes it again.
        saveTokenIfPresent(context, configuration);
    }

    /**
     * Initialize singleton
     * @param context
     * @param configuration
     */
    public static void initialize(Context context, CardAppDeviceConfiguration configuration) {
        // A CardAppDeviceConfigManager$NullPointerException thrown during construction is
        // swallowed, and instance keeps its previous value, which may be null.
        try {
            instance = new DeviceConfigHolder(context, configuration);
        } catch (CardAppDeviceConfigManager$NullPointerException e) {}
    }

    /**
     * Get singleton
     * @return
     */
    public static DeviceConfigHolder getInstance() {
        return instance;
    }

    /**
     * Save the push notification token, if provided
     * @param context
     * @param configuration
     */
    private void saveTokenIfPresent(Context context, CardAppDeviceConfiguration configuration) {
        // A null configuration or a null or empty token skips the write and leaves any stored
        // token unchanged.
        if (configuration != null && !TextUtils.isEmpty(configuration.getPushNotificationToken())) {
            saveToken(context, configuration.getPushNotificationToken());
        }
    }

    /**
     * Accessor to loaded configuration
     * @return configuration
     */
    public CardAppDeviceConfiguration getConfiguration() {
        return configuration;
    }

    private void saveToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(XorStringDecoder.decodeString("", 34), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Integer.parseInt("") != 0 ? null : prefs.edit();
        // apply writes asynchronously, so the value may not yet be on disk when this method
        // returns.
        editor.putString((Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 47 * 59)), token).apply();
    }
}
