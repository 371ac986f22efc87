/*
 * Carries one correlation record whose start and end come from the caller, and writes its label,
 * phase and id as JSON fields. An IOException from the writer is rethrown as
 * IllegalStateException.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

/** A resource's request and response matched under one correlation id. */
public final class CorrelationEvent extends BaseRecord {
    public final String label;
    public final String phase;
    public final UUID correlationId;

    public CorrelationEvent(String label, String phase, UUID correlationId, Timestamp startTime, Timestamp endTime) {
        // With no end time given, the record spans zero time: it both starts and ends at
        // startTime.
        super("correlation", startTime, endTime == null ? startTime : endTime);
        this.label = label;
        this.phase = phase;
        this.correlationId = correlationId;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("label").value(label);
            writer.name("phase").value(phase);
            // The id goes out as the UUID's canonical hyphenated text.
            writer.name("id").value(correlationId.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
