/*
 * Holds the remote settings as nullable public fields and moves them to and from JSON by
 * reflection over the class's own declared fields. A field added here is therefore saved and read
 * back without further code. writeTo emits one key per non-null instance field, named after that
 * field, and readFrom builds a new event and sets each known key according to the field's declared
 * type. For the field types used here, what writeTo emits, readFrom reads back into the same
 * fields.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonToken;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * The agent's remote settings (capture, masking, image quality, freeze checks, features), posted on
 * the bus when they change and kept in a JSON file of field names and values. A field left null is unset.
 */
public final class ConfigChangedEvent {
    public Long timestamp;
    public Long version;
    public Boolean screenshotsEnabled;
    public Boolean wifiOnly;
    public Boolean highResolutionEnabled;
    public Boolean maskImagesEnabled;
    public Boolean maskWebViewsEnabled;
    public Boolean maskTextEnabled;
    public Boolean keyboardCaptureEnabled;
    public Boolean touchCaptureEnabled;
    public Boolean debugEnabled;
    public Boolean captureEnabled;
    public Boolean b;
    public Long captureIntervalMillis;
    public Long freezeCheckMillis;
    public Integer scaleFactor;
    public Integer imageQuality;
    public Integer thumbnailQuality;
    public Integer compressionQuality;
    public String metadata;
    /**
     * This starts as an empty set, so it is written as an empty array unless replaced by null.
     */
    public Set<String> enabledFeatures = new HashSet<>();

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        try {
            for (Field field : ConfigChangedEvent.class.getDeclaredFields()) {
                // Static fields and null values are skipped, so a null field round-trips as an
                // absent key.
                if (Modifier.isStatic(field.getModifiers()) || field.get(this) == null) {
                    continue;
                }
                Object value = field.get(this);
                writer.name(field.getName());
                // Set items are written as strings, which matches readFrom reading them with
                // nextString.
                if (value instanceof Set) {
                    writer.beginArray();
                    for (Object item : (Set<?>) value) {
                        writer.value(String.valueOf(item));
                    }
                    writer.endArray();
                } else if (value instanceof Boolean) {
                    writer.value((Boolean) value);
                } else if (value instanceof Number) {
                    // Long and Integer fields both go out as JSON numbers.
                    writer.value((Number) value);
                } else {
                    writer.value(String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            // The fields are public, so an access error is not expected and is wrapped instead of
            // declared.
            throw new IllegalStateException(e);
        }
        writer.endObject();
        writer.flush();
    }

    public static ConfigChangedEvent readFrom(JsonReader reader) throws IOException {
        ConfigChangedEvent event = new ConfigChangedEvent();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Field field;
            try {
                // Keys that match no declared field are skipped, so a file with extra keys still
                // loads.
                field = ConfigChangedEvent.class.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                reader.skipValue();
                continue;
            }
            // A JSON null leaves the field at its default, which is null, or the empty set for
            // enabledFeatures.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            try {
                Class<?> type = field.getType();
                // Values are read by the field's declared type, and any type not listed, here only
                // String, is read as a string; a JSON value of another kind makes the reader
                // throw.
                if (type == Set.class) {
                    Set<String> items = new HashSet<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array item must be a string.
                        items.add(reader.nextString());
                    }
                    reader.endArray();
                    field.set(event, items);
                } else if (type == Boolean.class) {
                    field.set(event, reader.nextBoolean());
                } else if (type == Long.class) {
                    field.set(event, reader.nextLong());
                } else if (type == Integer.class) {
                    field.set(event, reader.nextInt());
                } else {
                    field.set(event, reader.nextString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        reader.endObject();
        return event;
    }
}
