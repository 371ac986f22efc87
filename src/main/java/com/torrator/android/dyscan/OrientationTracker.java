/*
 * Listens to the accelerometer and magnetometer, keeps the latest three-axis reading from each,
 * and computes orientation angles on demand. registerListeners starts the readings and
 * unregisterListeners stops them. onSensorChanged fills the reading buffers, and for each
 * magnetometer event it also updates running field-strength statistics. getOrientationAngles
 * combines both buffers into a rotation matrix, then into azimuth, pitch and roll in radians.
 */
package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationTracker implements SensorEventListener {
  public final SensorManager sensorManager;

  public boolean hasAccelData = false;
  public boolean hasMagData = false;

  public final float[] accelValues2 = new float[3]; // accelerometer
  public final float[] magneticValues = new float[3]; // magnetometer

  public final float[] rotationMatrix = new float[9];
  public final float[] orientationAngles = new float[3];

  /**
   * These stay null until the first magnetometer event. After that, with magnitudeSum and
   * sampleCount, they track the extremes, the total and the number of field-strength readings.
   */
  public Float maxMagnitude = null;
  public Float minMagnitude = null;
  public float magnitudeSum = 0.0f;
  public int sampleCount = 0;

  public OrientationTracker(SensorManager sensorManager) {
    this.sensorManager = sensorManager;
  }

  /**
   * A sensor the device lacks is skipped, so one sensor can report while the other never does.
   */
  public final void registerListeners() {
    // Get updates from the magnetometer and the accelerometer.
    final Sensor magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    if (magSensor != null) {
      sensorManager.registerListener(this, magSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    final Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    if (accelSensor != null) {
      sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public final void unregisterListeners() {
    // Removes this listener from every sensor it was registered for.
    sensorManager.unregisterListener(this);
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      System.arraycopy(event.values, 0, accelValues2, 0, accelValues2.length);
      hasAccelData = true;
    } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

      // Field strength is the length of the vector. For example, readings (3, 4, 0) give sqrt(9 +
      // 16 + 0) = 5.
      float magnitude = (float) Math.sqrt(
        event.values[0] * event.values[0] +
        event.values[1] * event.values[1] +
        event.values[2] * event.values[2]);

      // Both bounds start as null, so the first reading sets both the minimum and the maximum.
      if (maxMagnitude==null || magnitude>maxMagnitude) maxMagnitude = magnitude;
      if (minMagnitude==null || magnitude<minMagnitude) minMagnitude = magnitude;
      magnitudeSum += magnitude;
      sampleCount++;

      System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.length);
      hasMagData = true;
    }
  }

  public final float[] getOrientationAngles() {
    // Returns null until at least one accelerometer reading has arrived.
    if (!hasAccelData) return null;

    SensorManager.getRotationMatrix(rotationMatrix, null,
        accelValues2, magneticValues);

    SensorManager.getOrientation(rotationMatrix, orientationAngles);

    // The returned array is the shared field, so the next call overwrites it. Copy it to keep the
    // values.
    return orientationAngles;
  }
}
