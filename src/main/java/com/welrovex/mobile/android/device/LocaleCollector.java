/*
 * Reports three values taken from JVM defaults, each under a key computed by
 * WindowInsetsControllerCompat$1.split: the default time zone ID, the default Locale's toString
 * form, and the currency code for the default locale. The values are put in that order.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.Currency;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Collects the following information:
 *
 * <ul>
 *     <li>Timezone</li>
 *     <li>Locale</li>
 *     <li>Currency</li>
 * </ul>
 *
 * {@hide}
 */
public class LocaleCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo event)
    {
        int timezoneCheck = WindowInsetsControllerCompat$1.split();
        // getID gives the zone identifier, e.g. "Europe/Paris", not an offset.
        final String
             timezoneKey =
            WindowInsetsControllerCompat$1.split(106,
                timezoneCheck * 5 % timezoneCheck == 0 ? "" : AwaitKt$1.substring("", 25)),
            timezone = TimeZone.getDefault().getID();
        event.values.put(timezoneKey,timezone);

        int localeCheck = WindowInsetsControllerCompat$1.split();
        // Locale.toString gives forms such as "en_US", or just "en" when no country is set.
        final String
             localeKey = WindowInsetsControllerCompat$1.split(9,
                localeCheck * 4 % localeCheck != 0 ? WindowInsetsControllerCompat$1.split(53, "") : ""),
            locale_str = Locale.getDefault().toString();
        event.values.put(localeKey,locale_str);

        int currencyCheck = WindowInsetsControllerCompat$1.split();
        // Currency.getInstance throws IllegalArgumentException for a locale without a supported
        // country, such as plain "en". It is not caught here, so collect exits after the first two
        // puts.
        final String
             currencyKey =
            WindowInsetsControllerCompat$1.split(2709,
                currencyCheck * 4 % currencyCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(52, "")),
            currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        if (Integer.parseInt("") == 0)
        {
            event.values.put(currencyKey, currencyCode);
        }
    }

    @Override
    public String getKey()
    {
        // The key comes from WindowInsetsControllerCompat$1.split with 4 as its first argument.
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
            decodeKey = 4;
        }
        return WindowInsetsControllerCompat$1.split(decodeKey,
            keyCheck * 3 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(42, "") : "");
    }
}
