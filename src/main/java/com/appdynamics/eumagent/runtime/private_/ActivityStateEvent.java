package com.appdynamics.eumagent.runtime.private_;

/**
 * A screen's lifecycle step. type: 0 created, 1 started or resumed, 2 paused, 3 stopped, 4 destroyed
 * (SessionEventTracker); state: 2 started, 3 stopped (CrashWatcher counts the visible screens).
 */
public final class ActivityStateEvent {
    public final String key;
    public final int type;
    public final int state;
    public final Timestamp time = new Timestamp();

    public ActivityStateEvent(String key, int type, int state) {
        this.key = key;
        this.type = type;
        this.state = state;
    }
}
