/*
 * Records a crash for the report stream and writes its thread, memory figure and exception as
 * JSON. ExceptionInfo renders the throwable. The events just before the crash travel with the
 * record in a snapshot queue. An IOException from the writer becomes an IllegalStateException.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A crash: the throwable, its thread, the memory in use and the events just before it. */
public final class ErrorEvent extends TimingEvent implements PriorityBeacon {
    public final Throwable exception;
    public final String threadName;
    public final SnapshotQueue<StartEvent> recent;
    public final long usedMegabytes;

    public ErrorEvent(Throwable exception, Thread thread, Timestamp time, SnapshotQueue<StartEvent> recent, long usedMegabytes) {
        super("error", time);
        this.exception = exception;
        // Only the thread's name is kept, read once here, so renaming the thread later does not
        // change the record.
        this.threadName = thread.getName();
        this.recent = recent;
        this.usedMegabytes = usedMegabytes;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("thread").value(threadName);
            writer.name("usedMegabytes").value(usedMegabytes);
            // The field name is written before ExceptionInfo writes the value, so the throwable's
            // JSON becomes the value of "exception".
            writer.name("exception");
            ExceptionInfo.writeThrowable(writer, exception, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
