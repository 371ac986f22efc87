package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A page event that AgentEventHandler queues: what it concerns (label) and when. */
public final class PageEvent extends BaseRecord {
    public final String label;

    public PageEvent(String label) {
        super("page", new Timestamp());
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
