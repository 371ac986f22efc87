/*
 * Delivers a single location to bus subscribers. startLocationUpdates picks a provider, posts the
 * last known location at once if there is one, and otherwise registers this listener;
 * onLocationChanged then unregisters and posts the first fix it gets. stopLocationUpdates cancels
 * a request still waiting.
 */
package com.lanteza.features.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
    /**
     * Set on each startLocationUpdates call; it stays null before the first call, which
     * stopLocationUpdates checks for.
     */
    private LocationManager mLocationManager;

    public LocationController(Bus bus, AlertDialogManager alertDialogManager) {
        mBus = bus;
        mAlertDialogManager = alertDialogManager;
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates(Activity activity) {
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS wins over network when both are on; with neither enabled the provider is null.
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            // Empty title; OK opens the system location settings, and cancel has no listener, so
            // it only closes the dialog.
            mAlertDialogManager.createDialogWithTwoBtns(activity, "",
                    activity.getString(R.string.location_message_enable_location),
                    activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                    (dialog, id) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)),
                    null, DynatraceEventConstants.ALERT_UNDEFINED);
            return;
        }
        Location last = mLocationManager.getLastKnownLocation(provider);
        // A cached fix ends the call without registering the listener, so nothing needs removing
        // afterwards.
        if (last != null) {
            mBus.post(last);
            return;
        }
        // Zero time and distance ask for the first update as soon as possible; callbacks run on
        // the main looper.
        mLocationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
    }

    /** Ends the updates of a fix still awaited, when the page that asked for it goes. */
    public void stopLocationUpdates() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unregistering before posting makes the listener one-shot: only the first fix reaches the
        // bus.
        mLocationManager.removeUpdates(this);
        mBus.post(location);
    }
}
