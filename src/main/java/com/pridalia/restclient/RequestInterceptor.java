package com.pridalia.restclient;

import okhttp3.Request;

/**
 * Called with each request before it is sent.
 */
public interface RequestInterceptor {

    void intercept(Request.Builder builder);
}
