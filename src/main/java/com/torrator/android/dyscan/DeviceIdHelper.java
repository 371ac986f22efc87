/*
 * Lazily created singleton holder plus a static lookup of a secure settings string whose key comes
 * from split(). The lookup runs only on SDK levels up to S and returns an empty string on newer
 * releases.
 */
package com.torrator.android.dyscan;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public final class DeviceIdHelper {

    public static DeviceIdHelper instance;

    /**
     * The first test skips the lock once an instance exists. The second test, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper();
                }
            }
        }
        return instance;
    }

    public static String getAndroidId(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            // The settings key is stored encoded and decoded at runtime.
            int seed = WindowInsetsControllerCompat$1.split();
            return Settings.Secure.getString(contentResolver,
                    WindowInsetsControllerCompat$1.split(11,
                            seed * 2 % seed != 0 ? AwaitKt$1.substring("", 124) : ""));
        } else {
            return "";
        }
    }
}
