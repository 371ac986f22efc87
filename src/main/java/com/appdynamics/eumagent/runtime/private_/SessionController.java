package com.appdynamics.eumagent.runtime.private_;

/** Starts and stops the session replay capture. */
public final class SessionController {
    public void start() {
        TouchSnapshotHandler.setPaused(false);
    }

    public void stop() {
        TouchSnapshotHandler.setPaused(true);
    }
}
