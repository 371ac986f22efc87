package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A view event that AgentEventHandler queues: what it concerns (label) and when. */
public final class ViewEvent extends BaseRecord {
    public final String label;

    public ViewEvent(String label) {
        super("view", new Timestamp());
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
