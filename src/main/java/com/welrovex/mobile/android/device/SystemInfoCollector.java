/*
 * Writes a fixed entry, a current timestamp and two string resources into deviceInfo.values. The
 * keys and the fixed value come from AwaitKt$1.substring with seed-dependent arguments. The
 * timestamp is built from a Calendar in a named time zone and formatted from seven numeric fields.
 * If anything in that step throws, null is stored for its key.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.welrovex.deviceprint.lib.DevicePrint.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlinx.coroutines.AwaitKt$1;

public class SystemInfoCollector implements Collector {
    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        int infoKeySeed = AwaitKt$1.substring();
        String infoKey = AwaitKt$1.substring(infoKeySeed * 4 % infoKeySeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(73, ""), 361);
        int infoValueSeed = AwaitKt$1.substring();
        String infoValue = AwaitKt$1.substring(infoValueSeed * 2 % infoValueSeed != 0
                ? AwaitKt$1.substring("", 103) : "", -52);
        Map<String, String> values = deviceInfo.values;
        int state;
        if (Integer.parseInt("") != 0) {
            state = 6;
        } else {
            values.put(infoKey, infoValue);
            state = 5;
        }
        int timestampKeySeed;
        if (state != 0) {
            timestampKeySeed = AwaitKt$1.substring();
        } else {
            timestampKeySeed = 1;
        }
        String timestampKey = AwaitKt$1.substring(timestampKeySeed * 4 % timestampKeySeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(50, ""), 45);
        String timestamp = null;
        try {
            int zoneSeed = AwaitKt$1.substring();
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(AwaitKt$1.substring(zoneSeed * 5 % zoneSeed != 0
                    ? WindowInsetsControllerCompat$1.split(78, "") : "", 3)));
            int formatSeed = AwaitKt$1.substring();
            // Locale.ENGLISH keeps the formatted digits in ASCII whatever the device locale is.
            // Calendar months start at zero, so subtracting JANUARY and adding one gives 1 to 12;
            // for example, MARCH (2) becomes 3.
            timestamp = String.format(Locale.ENGLISH, AwaitKt$1.substring(formatSeed * 5 % formatSeed != 0
                    ? AwaitKt$1.substring("", 64) : "", 4), cal.get(Calendar.YEAR),
                    (cal.get(Calendar.MONTH) - Calendar.JANUARY + 1), cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
                    cal.get(Calendar.MILLISECOND));
        }
        catch (Throwable e) { /* ignore */ }

        // timestamp is still null here if the time zone lookup or the formatting threw, and in
        // that case the key is stored with a null value.
        deviceInfo.values.put(timestampKey, timestamp);

        int versionSeed = AwaitKt$1.substring();
        String versionKey = AwaitKt$1.substring(versionSeed * 4 % versionSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(100, ""), -2);
        // These values come from the string resources ff_sdk_ver and ff_sdk_b in the DevicePrint R
        // class. They therefore change with the packaged resources, not with the device.
        deviceInfo.values.put(versionKey, context.getString(R.string.ff_sdk_ver));
        int buildSeed = AwaitKt$1.substring();
        String buildKey = AwaitKt$1.substring(buildSeed * 2 % buildSeed == 0 ? ""
                : AwaitKt$1.substring("", 76), 3);
        deviceInfo.values.put(buildKey, context.getString(R.string.ff_sdk_b));
    }

    @Override
    public String getKey() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 3 % seed != 0 ? AwaitKt$1.substring("", 91) : "",
                168);
    }
}
