package com.welrovex.mobile.android.device;

import android.content.Context;

/** A probe of the device: adds its values to the result under its own keys. */
public interface Collector {
    String getKey();

    void collect(Context context, DeviceInfo deviceInfo);
}
