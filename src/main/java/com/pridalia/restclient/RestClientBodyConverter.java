package com.pridalia.restclient;

import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

/**
 * Turns request objects into bodies and response bodies into objects.
 */
public interface RestClientBodyConverter {

    RequestBody convertRequestBody(Object body, Type type);

    Object convertResponseBody(InputStream body, Type type) throws BodyConverterException;
}
