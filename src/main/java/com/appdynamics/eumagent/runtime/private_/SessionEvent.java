package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A session event that AgentEventHandler queues: what it concerns (label) and when. */
public final class SessionEvent extends BaseRecord {
    public final String label;

    public SessionEvent(String label) {
        super("session", new Timestamp());
        this.label = label;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("label").value(label);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
