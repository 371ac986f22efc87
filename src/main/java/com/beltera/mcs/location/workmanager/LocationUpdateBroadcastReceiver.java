package com.beltera.mcs.location.workmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.LocationTracker;
import com.google.android.gms.location.LocationResult;

/** Receives the fused location updates that LocationTracker requests with its PendingIntent and reports them. */
public class LocationUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationResult result = LocationResult.extractResult(intent);
        if (result != null && result.getLastLocation() != null) {
            LocationTracker.getInstance().reportLocation(result.getLastLocation(), getClass().getSimpleName());
        }
    }
}
