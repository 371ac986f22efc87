package com.lanteza.service;

import okhttp3.Interceptor;

/**
 * Holds the interceptor that every REST client of the app runs its calls through.
 */
public class InterceptorManagerUtils {

    private final Interceptor mInterceptor;

    public InterceptorManagerUtils(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }
}
