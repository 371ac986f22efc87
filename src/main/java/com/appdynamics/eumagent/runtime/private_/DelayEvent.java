package com.appdynamics.eumagent.runtime.private_;

/** A signal on the bus: the collector asked to wait this many seconds (-1: none given). */
public final class DelayEvent {
    public final long delay;

    public DelayEvent(long delay) {
        this.delay = delay;
    }
}
