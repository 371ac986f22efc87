/*
 * Turns replay capture on and off. Touch snapshots are unpaused before the proxy goes in, and
 * paused before it is torn down.
 */
package com.appdynamics.eumagent.runtime.private_;

/** Starts and stops the session replay capture. */
public final class SessionController {
    private final ReflectionBridge bridge;

    public SessionController(ReflectionBridge bridge) {
        this.bridge = bridge;
    }

    public void start() {
        TouchSnapshotHandler.setPaused(false);
        bridge.installProxy();
    }

    public void stop() {
        TouchSnapshotHandler.setPaused(true);
        ReflectionBridge.tearDown();
    }
}
