/*
 * Reads the collector's JSON reply to an upload into its four fields in one pass over the object.
 * parse must start at the object's opening brace and leaves the reader after its closing one.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonToken;

import java.io.IOException;

/** The collector's reply to a batch: an action (with a delay), a token, and settings. */
public final class CollectorResponse {
    public String action;
    public Long delay;
    public String token;
    public SettingsUpdate settingsUpdate;

    public static CollectorResponse parse(JsonReader reader) throws IOException {
        CollectorResponse response = new CollectorResponse();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is consumed and leaves the field null, whatever its name.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if ("action".equals(name)) {
                response.action = reader.nextString();
            } else if ("delay".equals(name)) {
                response.delay = reader.nextLong();
            } else if ("token".equals(name)) {
                response.token = reader.nextString();
            } else if ("settings".equals(name)) {
                // settings arrives as a string and is handed to SettingsUpdate as it is.
                response.settingsUpdate = new SettingsUpdate(reader.nextString());
            } else {
                // Unknown keys are skipped along with their values, so extra fields in the reply
                // do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return response;
    }

    @Override
    public String toString() {
        // The settings update is left out of this text.
        return action + " " + delay + " " + token;
    }
}
