package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;
import java.io.Writer;

/** A beacon read back from the database: its row id and its JSON body. */
public class PersistedEvent extends Beacon2 {
    public final long id;
    public final String body;

    public PersistedEvent(long id, String body) {
        this.id = id;
        this.body = body;
    }

    @Override
    public void writeJson(Writer writer) {
        try {
            writer.write(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return body;
    }

    /** Makes the beacon for a stored row. */
    public interface EventBuilder {
        PersistedEvent build(long id, String body);
    }
}
