package com.beltera.mcs;

import android.location.Location;

import org.json.JSONObject;

/**
 * Told how a branch and ATM search goes (location.OndotBranchLocationSearchTask): when it starts, and when it
 * ends, with the device's location and a message saying why nothing was found (null when the search was answered).
 */
public interface LocationResultListener {

    void onLoadingStarted();

    void onLocationFound(String resultMessage, Location location);

    void onGeocodeResponse(JSONObject response, String sourceAddress);

    void onProgressChanged(boolean isVisible);
}
