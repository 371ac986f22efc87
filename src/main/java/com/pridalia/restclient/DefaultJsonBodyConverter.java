/*
 * Gson-backed converter: request objects become JSON bodies tagged with the shared JSON media
 * type, and response streams are read as UTF-8 into the requested type.
 */
package com.pridalia.restclient;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reads and writes bodies as JSON with Gson.
 */
public class DefaultJsonBodyConverter implements RestClientBodyConverter {

    /**
     * Package-visible so the default interceptor can send this same type in its Accept header.
     */
    static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private final Gson mGson = new Gson();

    @Override
    public RequestBody convertRequestBody(Object body, Type type) {
        return RequestBody.create(MEDIA_TYPE, mGson.toJson(body, type));
    }

    @Override
    public Object convertResponseBody(InputStream body, Type type) throws BodyConverterException {
        // Try-with-resources closes the reader, and with it the stream, even when parsing fails;
        // only I/O errors are wrapped.
        try (Reader reader = new InputStreamReader(body, StandardCharsets.UTF_8)) {
            return mGson.fromJson(reader, type);
        } catch (IOException e) {
            throw new BodyConverterException(e);
        }
    }
}
