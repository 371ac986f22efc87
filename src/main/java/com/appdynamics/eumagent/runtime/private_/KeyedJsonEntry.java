package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.repacked.gson.stream.JsonWriter;

// Timed record that writes its key as a single JSON field.
public class KeyedJsonEntry extends BaseRecord {
    private String key;

    public KeyedJsonEntry(String key, Timestamp start, Timestamp end) {
        super(WindowInsetsControllerCompat$1.split(3, ""), start, end);
        this.key = key;
    }

    @Override
    public final void writeTo(JsonWriter writer) {
        try {
            writer.name(WindowInsetsControllerCompat$1.split(5, ""))
                  .value(key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
