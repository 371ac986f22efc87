/*
 * Fixed table, filled once by the static initializer, that maps each of the five verb annotation
 * classes to its HTTP method name.
 */
package com.pridalia.restclient;

import com.pridalia.restclient.http.DELETE;
import com.pridalia.restclient.http.GET;
import com.pridalia.restclient.http.PATCH;
import com.pridalia.restclient.http.POST;
import com.pridalia.restclient.http.PUT;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP method name of each verb annotation.
 */
public final class HttpMethodNameLookup {

    private static final Map<Class<? extends Annotation>, String> NAMES = new HashMap<>();

    static {
        NAMES.put(GET.class, "GET");
        NAMES.put(POST.class, "POST");
        NAMES.put(PUT.class, "PUT");
        NAMES.put(PATCH.class, "PATCH");
        NAMES.put(DELETE.class, "DELETE");
    }

    private HttpMethodNameLookup() {
    }

    public static String lookup(Class<? extends Annotation> annotationType) {
        // Any annotation type outside the table gives null.
        return NAMES.get(annotationType);
    }
}
