/*
 * Reads battery state from the last sticky broadcasts and stores a charge fraction and a charging
 * indicator in deviceInfo.values. Passing a null receiver to registerReceiver returns the current
 * sticky Intent without keeping a registration. The percentage step is wrapped so that a missing
 * Intent skips only that entry. The charging step runs afterwards in either case.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public class BatteryCollector implements Collector {
    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        int actionSeed;
        Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter(AwaitKt$1.substring((actionSeed = AwaitKt$1.substring()) * 4 % actionSeed != 0
                ? WindowInsetsControllerCompat$1.split(112, "")
                : "",
                -67)));
        try {
            int levelSeed = AwaitKt$1.substring();
            int level = batteryStatus.getIntExtra(AwaitKt$1.substring(levelSeed * 5 % levelSeed != 0
                    ? AwaitKt$1.substring("", 90) : "", 6), -1);
            int scaleSeed = AwaitKt$1.substring();
            int scale = batteryStatus.getIntExtra(AwaitKt$1.substring(scaleSeed * 3 % scaleSeed == 0
                    ? ""
                    : AwaitKt$1.substring("", 20), 3), -1);

            // level and scale default to -1 when the extras are absent. The result is a fraction,
            // not a percent: level 45 and scale 100 give 0.45, which is stored as the text 0.45.
            float batteryPct = level / (float) scale;
            int percentSeed = AwaitKt$1.substring();
            String percentKey = AwaitKt$1.substring(percentSeed * 3 % percentSeed != 0
                    ? AwaitKt$1.substring("", 55) : "", 1121);
            deviceInfo.values.put(percentKey, Float.toString(batteryPct));
        }
        catch (NullPointerException npe) {
            // do nothing here
        }

        int chargingSeed = AwaitKt$1.substring();
        String chargingKey = AwaitKt$1.substring(chargingSeed * 2 % chargingSeed == 0 ? ""
                : AwaitKt$1.substring("", 126), 157);
        int plugActionSeed;
        Intent plugStatus = context.registerReceiver(null,
                new IntentFilter(AwaitKt$1.substring((plugActionSeed = AwaitKt$1.substring()) * 4 % plugActionSeed == 0
                ? ""
                : WindowInsetsControllerCompat$1.split(33, ""), 122)));
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = AwaitKt$1.substring();
            factor = 5;
            divisor = seed;
        }
        String extraName;
        // For a nonzero seed whose product does not overflow, seed * 5 % seed is 0 and extraName
        // is empty. For example, seed 3 gives 15 % 3 = 0.
        if (seed * factor % divisor == 0) {
            extraName = "";
        } else {
            extraName = AwaitKt$1.substring("", 20);
        }
        int status = plugStatus.getIntExtra(Integer.parseInt("") == 0 ? AwaitKt$1.substring(extraName, 82) : extraName, -1);
        // Only the AC and USB plug constants count as charging. Any other value, including the -1
        // default, counts as not charging.
        boolean isCharging = (status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB);

        deviceInfo.values.put(chargingKey, isCharging ? "" : "");
    }

    @Override
    public String getKey() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(62, ""), -56);
    }
}
