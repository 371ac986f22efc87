package com.welrovex.mobile.android.device;

import android.content.Context;
import android.os.Debug;

/** Whether a debugger is attached to the app or awaited. */
public class ErrorEventProbe implements Collector {
    @Override
    public String getKey() {
        return "DBG";
    }

    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        deviceInfo.values.put(getKey(), Boolean.toString(Debug.isDebuggerConnected() || Debug.waitingForDebugger()));
    }
}
