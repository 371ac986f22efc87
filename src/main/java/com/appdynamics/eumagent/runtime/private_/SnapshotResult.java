/*
 * Describes one captured screen: a key, pixel size and tile names. Only the key, width, height and
 * tiles are written to JSON.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A captured screen: its key, size and the names its tiles are stored under. */
public final class SnapshotResult extends BaseRecord {
    public final String key;
    public final int width;
    public final int height;
    /**
     * The tile names, written in array order as the "tiles" list.
     */
    public final String[] names;
    public final int bytesPerPixel;

    public SnapshotResult(String key, Timestamp time, int width, int height, String[] names, int bytesPerPixel) {
        super("screenshot", time);
        this.key = key;
        this.width = width;
        this.height = height;
        this.names = names;
        this.bytesPerPixel = bytesPerPixel;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("key").value(key);
            writer.name("width").value(width);
            writer.name("height").value(height);
            // The tiles become a JSON array of strings. An empty names array gives "tiles": [],
            // and the writer emits one string per element in array order.
            writer.name("tiles").beginArray();
            for (String name : names) {
                writer.value(name);
            }
            writer.endArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
