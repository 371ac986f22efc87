/*
 * Wraps Gson's streaming reader, and each call hands straight on to the wrapped reader. Every
 * method except peek returns Gson's result unchanged. peek translates Gson's token into this
 * package's JsonToken.
 */
package com.appdynamics.repacked.gson.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/** Gson's stream reader under the agent's package; its tokens are this package's {@link JsonToken}. */
public class JsonReader implements Closeable {
    private final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        // The wrapper owns its Gson reader, so close also closes the Reader passed in here.
        this.in = new com.google.gson.stream.JsonReader(reader);
    }

    public void beginArray() throws IOException {
        in.beginArray();
    }

    public void endArray() throws IOException {
        in.endArray();
    }

    public void beginObject() throws IOException {
        in.beginObject();
    }

    public void endObject() throws IOException {
        in.endObject();
    }

    public boolean hasNext() throws IOException {
        return in.hasNext();
    }

    public JsonToken peek() throws IOException {
        // The token is matched by constant name, so JsonToken must declare every name Gson's token
        // enum can return.
        return JsonToken.valueOf(in.peek().name());
    }

    public String nextName() throws IOException {
        return in.nextName();
    }

    public String nextString() throws IOException {
        return in.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return in.nextBoolean();
    }

    public int nextInt() throws IOException {
        return in.nextInt();
    }

    public long nextLong() throws IOException {
        return in.nextLong();
    }

    public void nextNull() throws IOException {
        in.nextNull();
    }

    public void skipValue() throws IOException {
        in.skipValue();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
