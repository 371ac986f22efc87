package com.welrovex.mobile.android.device;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

public class EmptyProbe implements Collector {
    @Override
    public void collect(Context ctx, DeviceInfo info) {
    }

    @Override
    public String getKey() {
        return WindowInsetsControllerCompat$1.split(3, "");
    }

}
