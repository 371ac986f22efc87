/*
 * Reports whether the device has a default proximity sensor. It fetches a system service by a name
 * computed with WindowInsetsControllerCompat$1.split and casts it to SensorManager. It then writes
 * "1" when getDefaultSensor(Sensor.TYPE_PROXIMITY) returns a sensor and "0" when it returns null.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

/**
 * Checks for the existence of the proximity sensor.
 *
 * {@hide}
 */
public class ProximitySensorCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo event)
    {
        int serviceCheck = WindowInsetsControllerCompat$1.split();
        Object service = context.getSystemService(WindowInsetsControllerCompat$1.split(3,
            serviceCheck * 4 % serviceCheck != 0 ? WindowInsetsControllerCompat$1.split(118, "") : ""));

        SensorManager sensorManager;
        int decodeKey;
        if (Integer.parseInt("") != 0)
        {
            sensorManager = null;
            decodeKey = 0;
        }
        else
        {
            // The cast throws ClassCastException if the service is of another type; a null service
            // passes the cast and fails at getDefaultSensor instead.
            sensorManager = (SensorManager) service;
            decodeKey = 192;
        }

        int keyCheck = WindowInsetsControllerCompat$1.split();
        // 192 is the first argument to split here.
        final String presenceKey = WindowInsetsControllerCompat$1.split(decodeKey,
            keyCheck * 2 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(110, "") : "");

        // 1 + "" produces the string "1", so the stored value is a digit string rather than a
        // boolean.
        final String presence = (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) ? 1 + "" : 0 + "";
        event.values.put(presenceKey, presence);
    }

    @Override
    public String getKey()
    {
        // The key comes from WindowInsetsControllerCompat$1.split with 2145 as its first argument.
        int keyCheck;
        int decodeKey;
        if (Integer.parseInt("") != 0)
        {
            keyCheck = 1;
            decodeKey = 1;
        }
        else
        {
            keyCheck = WindowInsetsControllerCompat$1.split();
            decodeKey = 2145;
        }
        return WindowInsetsControllerCompat$1.split(decodeKey,
            keyCheck * 3 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(124, "") : "");
    }
}
