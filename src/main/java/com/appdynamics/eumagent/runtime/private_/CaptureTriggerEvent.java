/*
 * Marker event with no fields; posting it on the event bus makes TouchSnapshotHandler attempt an
 * immediate, throttled screen capture.
 */
package com.appdynamics.eumagent.runtime.private_;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Requests a screen capture.
 */
public class CaptureTriggerEvent {

    @Override
    public String toString() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 2 % seed != 0 ? AwaitKt$1.substring("", 51)
                : "", 195);
    }
}
