/*
 * Builds the HTTP client lazily, with the interceptor from InterceptorManagerUtils, and returns
 * the same instance on every later call.
 */
package com.lanteza.utils;

import com.lanteza.service.InterceptorManagerUtils;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client, built on first use with the app's interceptor.
 */
public class OkHttpClientManagerUtils {

    private final InterceptorManagerUtils mInterceptorManagerUtils;
    private OkHttpClient mOkHttpClient;

    public OkHttpClientManagerUtils(InterceptorManagerUtils interceptorManagerUtils) {
        mInterceptorManagerUtils = interceptorManagerUtils;
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(mInterceptorManagerUtils.getInterceptor()).build();
        }
        return mOkHttpClient;
    }
}
