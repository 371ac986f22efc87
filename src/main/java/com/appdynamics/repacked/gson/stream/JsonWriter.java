package com.appdynamics.repacked.gson.stream;

import java.io.Writer;

/** Gson's stream writer under the agent's package. */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }
}
