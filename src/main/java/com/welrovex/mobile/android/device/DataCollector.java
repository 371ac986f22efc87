package com.welrovex.mobile.android.device;

import android.content.Context;

/** A collector that works ahead of collection (location updates, the server check): started first. */
public interface DataCollector extends Collector {
    void start(Context context, DeviceInfo deviceInfo);
}
