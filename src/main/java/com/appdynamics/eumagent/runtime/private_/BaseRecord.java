/*
 * Writes each queued record as one JSON object: the common fields first, then the subclass's own
 * fields through writeTo, then the object is closed and flushed. Name and times come from the
 * constructors; eventNumber, ackId, deviceInfo and inActiveWindow are public and set afterwards.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/** A timed event: its name, start and end, number in the event sequence, and the device state. */
public abstract class BaseRecord extends BaseEvent {
    public final String name;
    public Timestamp startTime;
    public Timestamp endTime;
    public long eventNumber;
    public long ackId;
    public DeviceInfo deviceInfo;
    public Boolean inActiveWindow;

    protected BaseRecord(String name, Timestamp startTime) {
        // One timestamp serves as both start and end, for an event with no duration.
        this(name, startTime, startTime);
    }

    protected BaseRecord(String name, Timestamp startTime, Timestamp endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Writes what this kind of record adds to the common fields. */
    public abstract void writeTo(JsonWriter writer);

    @Override
    public void writeJson(Writer out) {
        try {
            JsonWriter writer = new JsonWriter(out);
            writer.beginObject();
            writer.name("type").value(name);
            // eventNumber and ackId are always written, as 0 when unset, while a null time, device
            // info or window flag leaves its key out.
            writer.name("eventNumber").value(eventNumber);
            writer.name("ackId").value(ackId);
            if (startTime != null) {
                writer.name("start").value(startTime.millis);
            }
            if (endTime != null) {
                writer.name("end").value(endTime.millis);
            }
            if (deviceInfo != null) {
                writer.name("session").value(deviceInfo.identifier);
                writer.name("network").value(deviceInfo.key);
            }
            if (inActiveWindow != null) {
                writer.name("activeWindow").value(inActiveWindow);
            }
            writeTo(writer);
            writer.endObject();
            // The writer is flushed but not closed, so out stays open for the caller.
            writer.flush();
        } catch (IOException e) {
            // An IOException becomes IllegalStateException because writeJson declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
