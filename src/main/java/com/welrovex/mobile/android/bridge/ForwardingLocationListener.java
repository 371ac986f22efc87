/*
 * Passes each location fix to the collector and ignores provider and status changes.
 */
package com.welrovex.mobile.android.bridge;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.welrovex.mobile.android.location.LocationCollector;

/** Hands each location update to the collector. */
public class ForwardingLocationListener implements LocationListener {
    private final LocationCollector collector;

    public ForwardingLocationListener(LocationCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the location reaches the collector; the methods below have empty bodies.
        collector.handleLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
