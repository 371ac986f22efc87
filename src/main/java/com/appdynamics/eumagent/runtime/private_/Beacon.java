package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** The replay service took a resource: its id, and when it was fetched and received. */
public final class Beacon extends BaseRecord {
    public final String resourceId;

    public Beacon(Timestamp startTime, Timestamp endTime, String resourceId) {
        super("resource", startTime, endTime);
        this.resourceId = resourceId;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("resource").value(resourceId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
