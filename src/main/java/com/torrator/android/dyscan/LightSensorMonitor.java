/*
 * Tracks ambient light readings. Once registered with the default light sensor, it keeps the
 * latest value, the running minimum and maximum, and a sum and a count from which an average can
 * be formed. The fields stay null or zero if the device has no light sensor or no event arrives.
 */
package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class LightSensorMonitor implements SensorEventListener {
    public final SensorManager sensorManager;
    public Float current = null;
    public Float max = null;
    public Float min = null;
    public float sum = 0;
    public int count = 0;

    public LightSensorMonitor(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public final void startListening() {
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Unregisters this listener from every sensor it was registered for; the collected statistics
     * are kept.
     */
    public final void stopListening() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For TYPE_LIGHT, values[0] is the illuminance in lux.
            current = event.values[0];
            // The null checks let the first reading set both the maximum and the minimum.
            if (max == null || current > max) {
                max = current;
            }

            if (min == null || current < min) {
                min = current;
            }

            sum += current;
            count += 1;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
