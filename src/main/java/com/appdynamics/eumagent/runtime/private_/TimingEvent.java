package com.appdynamics.eumagent.runtime.private_;

/** A record written to a report file: numbered in the event sequence when it is written. */
public abstract class TimingEvent extends BaseRecord {
    public long sequenceNumber;

    protected TimingEvent(String name, Timestamp time) {
        super(name, time);
    }
}
