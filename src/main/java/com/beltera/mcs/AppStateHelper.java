package com.beltera.mcs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.PowerManager;

import com.beltera.mcs.utils.LocationHelper$ArrayOutOfBoundsException;

import java.util.List;

/**
 * App-foreground state handler.
 *
 * Checks whether one of the app's packages runs in a foreground process while the
 * screen is interactive. If so, a stored flag is cleared; otherwise a
 * package-restricted broadcast is sent and the flag is set.
 */
public class AppStateHelper {

    /**
     * Writes the stored flag in SharedPreferences.
     * Always commits synchronously.
     *
     * @param activity Any activity (provides context for SharedPreferences).
     * @param value    The flag value to write.
     */
    public static void setStoredFlag(Activity activity, boolean value) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(
                StringDecryptor.decrypt(5,""),
                Context.MODE_PRIVATE
        ).edit();
        editor.putBoolean(StringDecryptor.decrypt(69,""), value);
        editor.commit();  // synchronous write
    }

    /**
     * Returns true if either of the two checked location providers is enabled.
     *
     * @param context Any context.
     * @return True if at least one location provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager)
                context.getSystemService(StringDecryptor.decrypt(3, ""));

        return lm.isProviderEnabled(StringDecryptor.decrypt(611,""))
                || lm.isProviderEnabled(StringDecryptor.decrypt(-21,""));
    }

    /**
     * Reads a stored flag from SharedPreferences.
     *
     * @param context Any context.
     * @return The stored flag value, false if absent or on failure.
     */
    public static boolean readStoredFlag(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    XorStringDecoder.decodeString("", -22),
                    Context.MODE_PRIVATE
            );
            return prefs.getBoolean(
                    XorStringDecoder.decodeString("", 231),
                    false
            );
        } catch (LocationHelper$ArrayOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Foreground-state detection and broadcast routing.
     *
     * Algorithm:
     * 1. Query the running process list from ActivityManager; stop if there is none.
     * 2. Search for the app's own package name in the foreground process entries.
     * 3. If the app is in the foreground AND the screen is interactive, clear the flag and stop.
     * 4. Otherwise send a broadcast restricted to the app, set the flag and notify the
     *    rating prompt handler.
     *
     * @param activity The current activity (provides context and package name).
     */
    public static void refreshForegroundState(Activity activity) {
        ActivityManager am = (ActivityManager)
                activity.getSystemService(StringDecryptor.decrypt(6,""));

        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) return;

        boolean appNotInForeground = true;  // assume NOT in foreground

        // Scan all processes, looking for our app's package
        for (ActivityManager.RunningAppProcessInfo proc : procs) {
            // importance 100 is IMPORTANCE_FOREGROUND
            if (proc.importance == 100) {
                String[] pkgList = proc.pkgList;
                for (String pkg : pkgList) {
                    if (pkg.equals(activity.getPackageName())) {
                        appNotInForeground = false;  // found: app IS in foreground
                    }
                }
            }
        }

        if (!appNotInForeground
                && ((PowerManager) activity.getSystemService(StringDecryptor.decrypt(4,""))).isInteractive()) {
            setStoredFlag(activity, false);
            return;
        }

        Intent i2 = new Intent(StringDecryptor.decrypt(-23,""));
        i2.setPackage(activity.getApplicationContext().getPackageName());
        // Receivers must hold a permission derived from the package name
        activity.sendBroadcast(
                i2,
                activity.getPackageName() + StringDecryptor.decrypt(-62,"")
        );
        setStoredFlag(activity, true);

        AppRatingPromptHandler.getInstance(activity).cancelPendingPrompt();
    }
}
