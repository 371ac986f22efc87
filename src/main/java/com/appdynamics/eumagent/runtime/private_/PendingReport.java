/*
 * Records a freeze as a span from the caller's start to end time, with the stack captured for it.
 * ExceptionInfo writes that stack into a "stack" field.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** The main thread froze between two checks: when, and where it stood. */
public final class PendingReport extends BaseRecord {
    public final StackTraceElement[] stack;

    public PendingReport(Timestamp startTime, Timestamp endTime, StackTraceElement[] stack) {
        super("freeze", startTime, endTime);
        this.stack = stack;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            // The name is written first so that ExceptionInfo's output becomes the value of
            // "stack".
            writer.name("stack");
            ExceptionInfo.writeStackTrace(writer, stack);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
