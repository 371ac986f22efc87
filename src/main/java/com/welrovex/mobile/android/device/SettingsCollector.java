/*
 * Puts two values into event.values: a string read from Settings.Secure and a flag based on
 * whether Build.PRODUCT contains a computed substring. The settings read is wrapped in a try. If
 * that read fails, the setting value stays null and is still put under its key. The product check
 * runs afterwards and does not depend on the settings read.
 */
package com.welrovex.mobile.android.device;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Collects the following information:
 *
 * <ul>
 *     <li>A secure setting</li>
 *     <li>A flag derived from the product name</li>
 * </ul>
 *
 * {@hide}
 */
public class SettingsCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo event)
    {
        int keyCheck = WindowInsetsControllerCompat$1.split();
        final String settingKey = WindowInsetsControllerCompat$1.split(111,
            keyCheck * 5 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(4, "") : "");

        String settingValue = null;
        // Settings.Secure.getString returns null for a setting that does not exist; any Throwable
        // from the lookup is swallowed so the product check still runs.
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            int nameCheck;
            int nameKey;
            if (Integer.parseInt("") != 0)
            {
                nameCheck = 1;
                nameKey = 1;
            }
            else
            {
                nameCheck = WindowInsetsControllerCompat$1.split();
                // 279 is passed to split to compute the setting name.
                nameKey = 279;
            }
            settingValue =
                Settings.Secure.getString(
                    contentResolver,
                    WindowInsetsControllerCompat$1.split(nameKey,
                        nameCheck * 2 % nameCheck != 0 ? AwaitKt$1.substring("", 56) : ""));
        }
        catch (Throwable e)
        {
        }

        if (Integer.parseInt("") == 0)
        {
            event.values.put(settingKey,
                settingValue);
        }

        int flagCheck;
        int flagKeyDecode;
        if (Integer.parseInt("") != 0)
        {
            flagCheck = 1;
            flagKeyDecode = 1;
        }
        else
        {
            flagCheck = WindowInsetsControllerCompat$1.split();
            flagKeyDecode = 76;
        }
        final String flagKey = WindowInsetsControllerCompat$1.split(flagKeyDecode,
            flagCheck * 2 % flagCheck == 0 ? "" : AwaitKt$1.substring("", 23));

        // productFlagKey starts null and product starts as flagKey; both are replaced inside the
        // branch before use.
        String productFlagKey = null;
        String product = flagKey;
        int markerKey = 0;
        if (Integer.parseInt("") == 0)
        {
            product = Build.PRODUCT;
            markerKey = 55;
            productFlagKey = flagKey;
        }

        int markerCheck = WindowInsetsControllerCompat$1.split();
        // markerKey is 55 after the branch, so split receives 55 - 28 = 27 as its first argument.
        String productFlag = product
            .contains(WindowInsetsControllerCompat$1.split(markerKey - 28,
                markerCheck * 3 % markerCheck == 0 ? "" : AwaitKt$1.substring("", 13))) ? "" : "";

        event.values.put(productFlagKey,
            productFlag);
    }

    @Override
    public String getKey()
    {
        // The key comes from WindowInsetsControllerCompat$1.split with 5 as its first argument.
        int keyCheck;
        int decodeKey;
        if (Integer.parseInt("") != 0)
        {
            keyCheck = 1;
            decodeKey = 1;
        }
        else
        {
            keyCheck = WindowInsetsControllerCompat$1.split();
            decodeKey = 5;
        }
        return WindowInsetsControllerCompat$1.split(decodeKey,
            keyCheck * 3 % keyCheck != 0 ? AwaitKt$1.substring("", 40) : "");
    }
}
