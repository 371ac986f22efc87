package com.welrovex.mobile.android.device;

import android.content.Context;
import android.os.Process;

/** The app's process: its id and user id. */
public class ExtraCollector implements Collector {
    @Override
    public String getKey() {
        return "PRC";
    }

    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        deviceInfo.values.put(getKey(), Process.myPid() + "/" + Process.myUid());
    }
}
