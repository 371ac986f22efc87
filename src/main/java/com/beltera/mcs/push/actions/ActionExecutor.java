/*
 * Checks location permission, asks each enabled provider for its last known fix, keeps the newest,
 * and reports through exactly one callback method per execute call.
 */
package com.beltera.mcs.push.actions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Fetches the device's last known location for an actionable push or a page, and hands it to the callback.
 */
public class ActionExecutor {

    /**
     * Exactly one of these two methods runs per execute, synchronously on the thread that called
     * execute.
     */
    public interface LocationCallback2 {
        void onLocationFound(Location location);

        void onLocationUnavailable();
    }

    private final Context context;
    private final LocationCallback2 callback;

    public ActionExecutor(Context context, LocationCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        Location best = null;
        // Either fine or coarse permission is enough; if neither is granted, no provider is
        // queried and onLocationUnavailable follows.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // getProviders(true) lists only enabled providers; the newest fix by getTime wins,
                // e.g. fixes at 1000 and 2500 keep the one at 2500, and on a tie the first one
                // seen stays.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                }
            }
        }
        // A null best covers no permission, no LocationManager, no enabled provider, and providers
        // with no cached fix.
        if (best != null) callback.onLocationFound(best);
        else callback.onLocationUnavailable();
    }
}
