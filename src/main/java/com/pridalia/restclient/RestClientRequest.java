package com.pridalia.restclient;

import okhttp3.Request;

/**
 * One call of a service method: its parsed method and the request built from its arguments.
 */
public class RestClientRequest {

    private final RestMethodInfo mRestMethodInfo;
    private final Request mRequest;
    private volatile boolean mCanceled;
    private volatile boolean mComplete;

    public RestClientRequest(RestMethodInfo restMethodInfo, Request request) {
        mRestMethodInfo = restMethodInfo;
        mRequest = request;
    }

    public RestMethodInfo getRestMethodInfo() {
        return mRestMethodInfo;
    }

    public Request getRequest() {
        return mRequest;
    }

    /**
     * A canceled request hands nothing more to the callback.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void complete() {
        mComplete = true;
    }

    public boolean isComplete() {
        return mComplete;
    }
}
