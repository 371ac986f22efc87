package com.appdynamics.eumagent.runtime;

/** A call begun with {@link Instrumentation#beginCall}: ending it reports how long it took. */
public interface CallTracker {
    void reportCallEnded();
}
