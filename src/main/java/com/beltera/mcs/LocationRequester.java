package com.beltera.mcs;

import android.content.Context;
import android.location.Location;

import com.beltera.mcs.push.actions.ActionExecutor;

/**
 * Fetches the device's location once (push.actions.ActionExecutor does the fetch) and hands it, or null
 * when there is none, to the callback.
 */
public class LocationRequester {

    public interface Callback {
        void onLocation(Location location);
    }

    public void fetchLocation(Context context, Callback callback) {
        new ActionExecutor(context, new ActionExecutor.LocationCallback2() {
            @Override
            public void onLocationFound(Location location) {
                callback.onLocation(location);
            }

            @Override
            public void onLocationUnavailable() {
                callback.onLocation(null);
            }
        }).execute();
    }
}
