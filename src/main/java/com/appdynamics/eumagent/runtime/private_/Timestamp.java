package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;

/** A moment on both clocks: uptime (timestamp) and wall clock (millis). */
public class Timestamp {
    public final long timestamp;
    public final long millis;

    public Timestamp() {
        this(SystemClock.uptimeMillis(), System.currentTimeMillis());
    }

    public Timestamp(long timestamp, long millis) {
        this.timestamp = timestamp;
        this.millis = millis;
    }

    @Override
    public String toString() {
        return String.valueOf(millis);
    }
}
