/*
 * Subclasses Gson's JsonWriter and overrides each chaining method only to narrow its return type
 * to this class, so a chain such as beginObject().name(...).value(...) keeps this type throughout.
 * Every override calls the superclass first and then returns this, so the superclass still does
 * all the writing, nesting checks and error reporting.
 */
package com.appdynamics.repacked.gson.stream;

import java.io.IOException;
import java.io.Writer;

/** Gson's stream writer under the agent's package; its calls chain on this type. */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    /**
     * Output goes to out just as in the superclass, and this class adds no state of its own.
     */
    public JsonWriter(Writer out) {
        super(out);
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        super.beginArray();
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        super.endArray();
        return this;
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        super.beginObject();
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        super.endObject();
        return this;
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        super.name(name);
        return this;
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        super.value(value);
        return this;
    }

    /**
     * Gson writes this string into the output as it stands, without quoting or escaping it.
     */
    @Override
    public JsonWriter jsonValue(String value) throws IOException {
        super.jsonValue(value);
        return this;
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        super.nullValue();
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        super.value(value);
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        super.value(value);
        return this;
    }

    @Override
    public JsonWriter value(double value) throws IOException {
        super.value(value);
        return this;
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        super.value(value);
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        super.value(value);
        return this;
    }
}
