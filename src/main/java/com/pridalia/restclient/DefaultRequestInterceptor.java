package com.pridalia.restclient;

import okhttp3.Request;

/**
 * Asks for JSON, the form that the default body converter reads.
 */
public class DefaultRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(Request.Builder builder) {
        builder.header("Accept", DefaultJsonBodyConverter.MEDIA_TYPE.toString());
    }
}
