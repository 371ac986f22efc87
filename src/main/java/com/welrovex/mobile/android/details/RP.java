/*
 * Reports whether any listed su path exists, stored as "true" or "false" under the key "RP".
 */
package com.welrovex.mobile.android.details;

import android.content.Context;

import com.welrovex.mobile.android.device.Collector;
import com.welrovex.mobile.android.device.DeviceInfo;

import java.io.File;

/** Root probe: whether an su binary stands in one of the usual places. */
public class RP implements Collector {
    private static final String[] PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    @Override
    public String getKey() {
        return "RP";
    }

    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        boolean found = false;
        for (String path : PATHS) {
            // The non-short-circuit |= tests every path even after one is found.
            found |= new File(path).exists();
        }
        deviceInfo.values.put(getKey(), Boolean.toString(found));
    }
}
