package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A stored crash report sent on: its JSON as written at the crash. */
public final class ReportableEvent extends BaseRecord implements CriticalBeacon {
    public final String rawJson;

    public ReportableEvent(long millis, String rawJson) {
        super("crash", new Timestamp(0L, millis));
        this.rawJson = rawJson;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("report").jsonValue(rawJson);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
