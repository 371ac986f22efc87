package com.pridalia.restclient;

import okhttp3.Response;

/**
 * What one request gave: the converted result, or the error body or exception, and the raw response.
 */
public class RestClientResponseEvent<T> {

    private T mResult;
    private Exception mException;
    private Response mRawHttpResponse;
    private String mRawResponseBody;
    private String mErrorResponseBody;

    public T getResult() {
        return mResult;
    }

    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        mResult = (T) result;
    }

    public Exception getException() {
        return mException;
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    public Response getRawHttpResponse() {
        return mRawHttpResponse;
    }

    public void setRawHttpResponse(Response rawHttpResponse) {
        mRawHttpResponse = rawHttpResponse;
    }

    public String getRawResponseBody() {
        return mRawResponseBody;
    }

    public void setRawResponseBody(String rawResponseBody) {
        mRawResponseBody = rawResponseBody;
    }

    public String getErrorResponseBody() {
        return mErrorResponseBody;
    }

    public void setErrorResponseBody(String errorResponseBody) {
        mErrorResponseBody = errorResponseBody;
    }

    /**
     * True when a 2xx response came and its body was converted without an exception.
     */
    public boolean isSuccessful() {
        return mException == null && mRawHttpResponse != null && mRawHttpResponse.isSuccessful();
    }
}
