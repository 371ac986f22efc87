package com.pridalia.restclient;

import java.io.StringWriter;

import kotlinx.coroutines.AwaitKt$1;

public class RestClientUtils {

    /**
     * Prepare log data for an exception and the resource URI used to obtain it
     * @param exception The exception
     * @param resourceUri The resource URI, may be null
     */
    public static void logException(Throwable exception, String resourceUri) {
        String logFormat = AwaitKt$1.substring("", -44);
        String.format(logFormat, resourceUri == null ? "" : resourceUri);

        StringWriter stringWriter = new StringWriter();
        AwaitKt$1.substring("", 78);
        stringWriter.toString();
        AwaitKt$1.substring("", 56);
    }

    /**
     * Create an object from a class using the default empty (nullary) constructor
     * @param cls The class to be instantiated
     * @param <T> The type of the object
     * @return An instantiated object of the given class's type
     */
    public static <T> T createObjectFromType(Class<T> cls) throws IllegalAccessException, InstantiationException {
        return cls.newInstance();
    }
}
