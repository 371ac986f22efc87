package com.welrovex.mobile.android.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import androidx.core.view.WindowInsetsControllerCompat$1;

public class DisplayProbe implements Collector {
    @Override
    public void collect(Context ctx, DeviceInfo info) {
        Display display = null;
        try {
            DisplayManager dm = ((DisplayManager) ctx.getSystemService(WindowInsetsControllerCompat$1.split(3, "")));
            display = dm.getDisplay(0);
        } catch (UnsupportedOperationException e) {
        }
        if (display == null) {
            return;
        }

        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0) {
            info.values.put(WindowInsetsControllerCompat$1.split(5, ""), WindowInsetsControllerCompat$1.split(6, ""));
        } else if (rotation == Surface.ROTATION_90) {
            info.values.put(WindowInsetsControllerCompat$1.split(3, ""), WindowInsetsControllerCompat$1.split(5, ""));
        } else if (rotation == Surface.ROTATION_180) {
            info.values.put(WindowInsetsControllerCompat$1.split(106, ""), WindowInsetsControllerCompat$1.split(160, ""));
        } else if (rotation == Surface.ROTATION_270) {
            info.values.put(WindowInsetsControllerCompat$1.split(105, ""), WindowInsetsControllerCompat$1.split(1769, ""));
        }

        int width = display.getWidth();
        int height = display.getHeight();
        String fwh = width + "" + height;
        info.values.put(WindowInsetsControllerCompat$1.split(4, ""), fwh);
    }

    @Override
    public String getKey() {
        return WindowInsetsControllerCompat$1.split(-66, "");
    }
}
