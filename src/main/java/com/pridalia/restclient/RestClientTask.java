/*
 * Runs one RestClientRequest on a background thread and turns the outcome into a
 * RestClientResponseEvent for the caller's RestClientCallback. Cacheable requests whose HTTP
 * method matches a fixed name are answered from RestClientCache when data is stored. Otherwise the
 * request goes through the OkHttpClient, may be repeated while a pulling status code comes back,
 * and a successful body is converted into the configured response type and cached. doInBackground
 * must set mRestClientRequest before executeRequest, onProgressUpdate and onPostExecute read it;
 * AsyncTask calls them in that order.
 */
package com.pridalia.restclient;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.pridalia.restclient.http.Pulling;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import kotlinx.coroutines.AwaitKt$1;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The type arguments are the request passed to execute, the intermediate Response published while
 * polling, and the final event handed to onPostExecute.
 */
public class RestClientTask extends AsyncTask<RestClientRequest, Response, RestClientResponseEvent> {

    private OkHttpClient mClient;
    private RestClientCallback mResponseHandler;
    /**
     * Assigned in doInBackground and read afterwards by the polling loop and both main-thread
     * callbacks.
     */
    private RestClientRequest mRestClientRequest;

    public RestClientTask(RestClientCallback responseHandler, OkHttpClient client) {
        mResponseHandler = responseHandler;
        mClient = client;
    }

    @Override
    protected RestClientResponseEvent doInBackground(RestClientRequest... params) {
        RestClientResponseEvent restClientResponseEvent = null;
        Request request = null;

        // Only the first argument is used, so at least one request must be passed to execute.
        mRestClientRequest = params[0];

        RestMethodInfo methodInfo = mRestClientRequest.getRestMethodInfo();
        // The declaring interface of the REST method, together with the URL, is the key under
        // which cached data is looked up and stored.
        Class interfaceClass = methodInfo.getMethod().getDeclaringClass();
        request = mRestClientRequest.getRequest();

        // Describe the request and its headers; the results are not used
        StringBuilder restMethodInfoStringBuilder = new StringBuilder();
        restMethodInfoStringBuilder.append(AwaitKt$1.substring("", 165));
        restMethodInfoStringBuilder.append(request);
        restMethodInfoStringBuilder.toString();
        restMethodInfoStringBuilder = new StringBuilder();
        restMethodInfoStringBuilder.append(AwaitKt$1.substring("", 47));
        restMethodInfoStringBuilder.append(request.headers());

        // Retrieve a cached response if available
        Cache restClientCache = RestClientCache.getRestClientCache();
        // One flag decides both the cache lookup and the later cache write, so data is only stored
        // for requests that would also read it.
        boolean cacheRequest = request.method().equalsIgnoreCase(AwaitKt$1.substring("", -78)) && mRestClientRequest.getRestMethodInfo().cacheable();
        Object cacheData = null;
        if (cacheRequest) {
            // A null result is treated as a cache miss and leads to a network call.
            cacheData = restClientCache.getCacheDataForResourcePath(interfaceClass, request.url().toString());
        }

        // Create the response event, then execute the request or serve the cached data
        Response response = null;
        Exception exception = null;
        String errorResponseBody = null;
        try {
            // The event is built by reflection from its nullary constructor; if that fails,
            // control jumps to the outer catch with the event still null.
            restClientResponseEvent = RestClientUtils.createObjectFromType(mRestClientRequest.getRestMethodInfo().getRestClientResponseEvent());

            if (cacheData == null) {// There was no cached data
                response = executeRequest(request);

                if (response.isSuccessful()) {
                    RestClientRequest clientRequest = mRestClientRequest;
                    Type responseType = clientRequest.getRestMethodInfo().getResponseObjectType();
                    // When the declared result type is Response itself, the raw response is the
                    // result and its body is read as text; this path never writes to the cache.
                    if (responseType.equals(Response.class)) {
                        restClientResponseEvent.setResult(response);
                        restClientResponseEvent.setRawResponseBody(response.body().string());
                    } else {
                        try {
                            RestClientRequest clientRequest1 = mRestClientRequest;
                            // A new converter instance is created for every response, so
                            // converters need a public nullary constructor.
                            RestClientBodyConverter bodyConverter = (RestClientBodyConverter) RestClientUtils.createObjectFromType(clientRequest1.getRestMethodInfo().getBodyConverter());
                            Object convertedObject = bodyConverter.convertResponseBody(response.body().byteStream(), responseType);
                            restClientResponseEvent.setResult(convertedObject);

                            // cache a Response that returns a valid object
                            if (cacheRequest) {
                                // The key uses the URL of the response's request, which OkHttp
                                // sets to the last request sent, while the lookup above used the
                                // original request URL.
                                restClientCache.cacheDataForResourcePath(interfaceClass, response.request().url().toString(), restClientResponseEvent.getResult(),
                                        mRestClientRequest.getRestMethodInfo().shouldCacheAll());
                            }
                        } catch (JsonSyntaxException | BodyConverterException | JsonIOException ex) {
                            // A conversion failure leaves the result unset, stores nothing in the
                            // cache, and still attaches the raw response below.
                            restClientResponseEvent.setException(ex);
                            exception = ex;
                        }
                    }
                } else {
                    // For a non-2xx status the body is kept as error text and no result is set.
                    errorResponseBody = response.body().string();
                }
            }
            else {// Return a synthetic response
                StringBuilder cacheMessageBuilder = new StringBuilder();
                cacheMessageBuilder.append(AwaitKt$1.substring("", 143));
                cacheMessageBuilder.append(cacheData.toString());
                restClientResponseEvent.setResult(cacheData);

                // The cached result comes with a built 200 response that has no body, so handlers
                // see a success without a network call.
                response = new Response.Builder()
                        .message(AwaitKt$1.substring("", 1403))
                        .code(HttpURLConnection.HTTP_OK)
                        .request(request)
                        .protocol(Protocol.HTTP_1_1).build();
            }

        } catch (IllegalAccessException | InstantiationException | IOException ex) {
            AwaitKt$1.substring("", 30);

            // The event is null here when its own construction failed.
            if (restClientResponseEvent != null) {
                restClientResponseEvent.setException(ex);
            }
            exception = ex;
            // Clearing these keeps a partly read response from being attached to the event.
            errorResponseBody = null;
            response = null;
        }

        // Report the exception with the resource URL
        if (exception != null) {
            RestClientUtils.logException(exception, request.url().toString());
        }

        // Populate response event if it was created
        if (restClientResponseEvent != null) {
            // This is null when the request or event construction threw.
            restClientResponseEvent.setRawHttpResponse(response);
            restClientResponseEvent.setErrorResponseBody(errorResponseBody);
        }

        // A null event is still delivered to the handler by onPostExecute.
        return restClientResponseEvent;
    }

    private Response executeRequest(Request request) throws IOException {
        Response response;

        // Timing starts before the first call, so the polling limit covers the whole exchange,
        // first request included.
        long startNanos = System.nanoTime();
        Call call = mClient.newCall(request);
        response = call.execute();

        // Describe the status code and headers; the results are not used
        StringBuilder httpMessageStringBuilder = new StringBuilder();
        httpMessageStringBuilder.append(AwaitKt$1.substring("", 17));
        httpMessageStringBuilder.append(response.code());

        httpMessageStringBuilder = new StringBuilder();
        httpMessageStringBuilder.append(AwaitKt$1.substring("", 174));
        httpMessageStringBuilder.append(response.headers());

        // If there's no pulling configuration, we are done.
        if (!mRestClientRequest.getRestMethodInfo().isPullingConfigured()) {
            return response;
        }

        Pulling pullingConfig = mRestClientRequest.getRestMethodInfo().getPullingConfig();
        // For example, maxTimeInMillis 5000 gives a deadline 5,000,000,000 nanoseconds after the
        // start.
        long timeoutTime = startNanos + pullingConfig.maxTimeInMillis() * 1000000L;

        while (response.code() == pullingConfig.httpStatusCode()) {
            // The deadline is only checked between attempts, so total time can exceed it by one
            // interval plus one request.
            if (System.nanoTime() > timeoutTime) {
                // A timeout code of zero or below hands back the last pulling response unchanged.
                if (pullingConfig.timeoutHttpCode() <= 0) {
                    // If we're going to the timeout, no need to notify with a progress update
                    // Final response will return to the user.
                    return response;
                } else {
                    // Stop polling and overwrite the response with the final response
                    Response.Builder builder = new Response.Builder();
                    builder.request(response.request());
                    // For example, timeoutHttpCode 408 yields a response with status 408 and an
                    // empty body instead of the pulling status.
                    builder.code(pullingConfig.timeoutHttpCode());
                    builder.protocol(response.protocol());
                    ResponseBody rawBody = ResponseBody.create("", null);
                    builder.body(rawBody);
                    builder.message(pullingConfig.timeoutHttpCode() + AwaitKt$1.substring("", 5));
                    return builder.build();
                }
            }
            AwaitKt$1.substring("", 215);
            // Call a progress update after the first request so client can react to the polling status
            publishProgress(response);
            SystemClock.sleep(pullingConfig.intervalInMillis());
            // The same Request object is sent again on each round.
            response = mClient.newCall(request).execute();
        }
        return response;
    }

    @Override
    protected void onProgressUpdate(Response... values) {
        // A canceled request receives no polling events.
        if (!mRestClientRequest.isCanceled()) {
            // Each progress update gets a fresh event that carries only the raw response, with no
            // converted result.
            RestClientResponseEvent restClientResponseEvent = new RawResponsePullingEvent();

            restClientResponseEvent.setRawHttpResponse(values[0]);

            mResponseHandler.handleResponse(restClientResponseEvent);
        }
    }

    @Override
    protected void onPostExecute(RestClientResponseEvent restClientResponseEvent) {
        // When canceled, neither the handler nor complete runs.
        if (!mRestClientRequest.isCanceled()) {
            mResponseHandler.handleResponse(restClientResponseEvent);
            // complete is called only after the handler has received the final event.
            mRestClientRequest.complete();
        }
    }
}
