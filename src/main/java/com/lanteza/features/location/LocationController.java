package com.lanteza.features.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.squareup.otto.Bus;

/**
 * Gets one location fix and posts it on the bus, for the page (e.g. the branch and ATM finder).
 * With location turned off, the user is offered the location settings.
 */
public class LocationController implements LocationListener {

    private final Bus mBus;
    private final AlertDialogManager mAlertDialogManager;
    private LocationManager mLocationManager;

    public LocationController(Bus bus, AlertDialogManager alertDialogManager) {
        mBus = bus;
        mAlertDialogManager = alertDialogManager;
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates(Activity activity) {
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            mAlertDialogManager.createDialogWithTwoBtns(activity, "",
                    activity.getString(R.string.location_message_enable_location),
                    activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                    (dialog, id) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)),
                    null, DynatraceEventConstants.ALERT_UNDEFINED);
            return;
        }
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            mBus.post(last);
            return;
        }
        mLocationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
        removeUpdatesOnDestroy(activity);
    }

    private void removeUpdatesOnDestroy(Activity activity) {
        final LocationManager locationManager = mLocationManager;
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity a) { }

            @Override
            public void onActivityResumed(Activity a) { }

            @Override
            public void onActivityPaused(Activity a) { }

            @Override
            public void onActivityStopped(Activity a) { }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    locationManager.removeUpdates(LocationController.this);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocationManager.removeUpdates(this);
        mBus.post(location);
    }
}
