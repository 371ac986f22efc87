package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

/** An event sent at once and kept in the prioritized buffer. */
public abstract class TrackableEvent extends BaseRecord implements RetainedBeacon {
    protected TrackableEvent(String name) {
        super(name, new Timestamp());
    }

    @Override
    public abstract void writeTo(JsonWriter writer);
}
