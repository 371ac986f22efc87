/*
 * Builds and sends HTTP requests on one shared Volley queue and hands each parsed result or
 * classified error to an ApiCallback. Callers reset the singleton, put headers into the shared map
 * through RequestBuilder, choose a body through RequestExecutor, and then call execute, which
 * copies the headers and encodes the body as form fields, JSON text or multipart data. Headers and
 * body settings live on the singleton and execute leaves them in place, so one request's setup and
 * execute must finish before the next begins, and reset must come first or the previous settings
 * carry over.
 */
package com.beltera.mcs.dcs.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.FormData;
import com.beltera.mcs.StringBodyRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP layer of the card-issuance client: DcsApiClient sets the headers and the body of one request at a time,
 * then executes it on a Volley queue (a JSON body as a StringBodyRequest); the JSON answer is parsed into the given
 * response class.
 */
public class DcsApiManager {

    /**
     * Chooses how execute encodes the body; NONE, the initial and reset value, sends no body.
     */
    public enum RequestBodyType {
        NONE, FORM, JSON, MULTIPART
    }

    /**
     * Created on the first getInstance call; the synchronized method keeps two first callers from
     * building two queues.
     */
    private static DcsApiManager instance;

    private final RequestQueue queue;
    /**
     * Written by RequestBuilder and cleared by reset; execute gives each request its own copy, so
     * later changes do not reach requests already queued.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final RequestBuilder requestBuilder = new RequestBuilder();
    private final RequestExecutor requestExecutor = new RequestExecutor();

    private DcsApiManager(Context context) {
        // The application context keeps the long-lived queue from holding on to the Context it was
        // given, such as an activity.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * theirs.
     */
    public static synchronized DcsApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new DcsApiManager(context);
        }
        return instance;
    }

    /** Clears the headers and the body of the previous request. */
    public void reset() {
        headers.clear();
        requestExecutor.bodyType = RequestBodyType.NONE;
        requestExecutor.contentType = null;
        requestExecutor.params = null;
        requestExecutor.body = null;
        requestExecutor.parts = null;
    }

    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public RequestExecutor getRequestExecutor() {
        return requestExecutor;
    }

    /** Headers of the next request. */
    public class RequestBuilder {

        /** Adds a header given as "Name: value"; an empty one adds nothing. */
        public RequestBuilder setHeader(String header) {
            // Splits at the first colon, so "X-Time: 10:30" gives name X-Time and value 10:30; a
            // null header, no colon or a colon at index 0 adds nothing, and a repeated name
            // replaces the earlier value.
            int colon = header == null ? -1 : header.indexOf(':');
            if (colon > 0) {
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            return this;
        }

        /** The headers every JSON call carries. */
        public RequestBuilder withDefaults() {
            // Overwrites any Accept header set earlier through setHeader.
            headers.put("Accept", "application/json");
            return this;
        }

        /** Headers take effect as they are set; these close the builder's chain. */
        public void commit() {
        }

        public void apply() {
        }
    }

    /** Body of the next request, and its sending. */
    public class RequestExecutor {
        /**
         * These fields persist until reset or a setter overwrites them, so each execute sends
         * whatever the last setup left.
         */
        private RequestBodyType bodyType = RequestBodyType.NONE;
        private String contentType;
        private Map<String, String> params;
        private String body;
        private List<Map<String, FormData.FormEntry>> parts;
        private Map<String, String> partParams;

        public RequestExecutor setBodyType(RequestBodyType type) {
            bodyType = type;
            return this;
        }

        public RequestExecutor setContentType(String type) {
            contentType = type;
            return this;
        }

        public RequestExecutor setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestExecutor setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Each map in parts holds file entries keyed by field name; params become plain text
         * fields written ahead of the files.
         */
        public RequestExecutor setParts(List<Map<String, FormData.FormEntry>> parts, Map<String, String> params) {
            this.parts = parts;
            this.partParams = params;
            return this;
        }

        /** Sends the request (method as Volley numbers it) and answers the callback on the main thread. */
        public <T> void execute(Class<T> responseClass, int method, String url, ApiCallback<T> callback) {
            String type;
            byte[] content;
            switch (bodyType) {
                case FORM:
                    // A null or empty contentType falls back to URL-encoded UTF-8; otherwise the
                    // caller's type goes out with the URL-encoded bytes.
                    type = TextUtils.isEmpty(contentType) ? "application/x-www-form-urlencoded; charset=UTF-8" : contentType;
                    content = formBody(params);
                    break;
                case JSON:
                    // JSON bodies bypass DcsRequest: the body text goes to StringBodyRequest,
                    // contentType is not used, and deliver and report handle the answer.
                    queue.add(new StringBodyRequest(method, body, url, new HashMap<>(headers),
                            response -> deliver(response, responseClass, callback), error -> report(callback, error)));
                    return;
                case MULTIPART:
                    // A fresh random boundary per call makes a clash with the file bytes very
                    // unlikely.
                    String boundary = UUID.randomUUID().toString();
                    type = "multipart/form-data; boundary=" + boundary;
                    content = multipartBody(boundary, parts, partParams);
                    break;
                default:
                    // NONE leaves type and content null, so DcsRequest falls back to Volley's
                    // default content type and writes no body.
                    type = null;
                    content = null;
            }
            queue.add(new DcsRequest<>(method, url, new HashMap<>(headers), type, content, responseClass, callback));
        }
    }

    /**
     * Joins Uri.encode'd pairs with '&', so {a: "x y", b: null} becomes a=x%20y&b= (HashMap order
     * may swap them); null params give an empty body.
     */
    private static byte[] formBody(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(android.net.Uri.encode(entry.getKey())).append('=')
                        .append(android.net.Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the text fields first, then one part per file entry, each as a boundary line, its
     * headers, a blank line, the data and CRLF, then the closing boundary. For params {id: 7} the
     * body begins with the boundary line, Content-Disposition: form-data; name="id", a blank line,
     * then 7.
     */
    private static byte[] multipartBody(String boundary, List<Map<String, FormData.FormEntry>> parts,
                                        Map<String, String> params) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder head = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                        .append(entry.getKey()).append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
            }
        }
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        // ByteArrayOutputStream.write(byte[], int, int) declares no IOException, so these writes
        // need no try block.
        out.write(headBytes, 0, headBytes.length);
        if (parts != null) {
            for (Map<String, FormData.FormEntry> part : parts) {
                for (Map.Entry<String, FormData.FormEntry> entry : part.entrySet()) {
                    FormData.FormEntry file = entry.getValue();
                    byte[] partHead = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getContentType()
                            + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    out.write(partHead, 0, partHead.length);
                    out.write(file.getData(), 0, file.getData().length);
                    out.write('\r');
                    out.write('\n');
                }
            }
        }
        // The trailing "--" marks the final boundary; it is written even when there are no fields
        // or files.
        byte[] tail = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    /** A string-body request's JSON answer, parsed with Gson into the response class as DcsRequest parses its own. */
    private static <T> void deliver(String json, Class<T> responseClass, ApiCallback<T> callback) {
        T parsed;
        try {
            // Gson returns null for an empty body, which the null check below reports as an error
            // carrying the raw text.
            parsed = new Gson().fromJson(json, responseClass);
        } catch (JsonParseException e) {
            // JsonSyntaxException extends JsonParseException, so malformed JSON also lands here
            // and is reported as SERVER_ERROR.
            report(callback, new VolleyError(e));
            return;
        }
        if (parsed == null) {
            report(callback, new VolleyError(json));
        } else if (callback != null) {
            callback.onResponse(parsed);
        }
    }

    /** Server errors and an unreachable server, each reported by its ErrorType. */
    private static <T> void report(ApiCallback<T> callback, VolleyError error) {
        if (callback == null) {
            return;
        }
        // Only a missing connection and a timeout count as NETWORK_ERROR; HTTP error statuses,
        // parse failures and other errors all become SERVER_ERROR.
        boolean unreachable = error instanceof NoConnectionError || error instanceof TimeoutError;
        // Prefers the server's response body as text, so a 400 with body {"code":1} reports that
        // JSON; otherwise the exception message, which may be null.
        String message = error.networkResponse != null && error.networkResponse.data != null
                ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : error.getMessage();
        callback.onError(unreachable ? ErrorType.NETWORK_ERROR : ErrorType.SERVER_ERROR, message);
    }

    /** One request whose JSON answer is parsed with Gson into the response class. */
    private static class DcsRequest<T> extends Request<T> {
        private final Map<String, String> headers;
        private final String contentType;
        private final byte[] content;
        private final Class<T> responseClass;
        private final ApiCallback<T> callback;

        DcsRequest(int method, String url, Map<String, String> headers, String contentType, byte[] content,
                   Class<T> responseClass, ApiCallback<T> callback) {
            // A null Volley error listener is enough because deliverError is overridden to call
            // report directly.
            super(method, url, null);
            this.headers = headers;
            this.contentType = contentType;
            this.content = content;
            this.responseClass = responseClass;
            this.callback = callback;
            // Turns off Volley's response cache so each call reaches the server.
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            // With no type set, Volley's default of URL-encoded form data in the params charset
            // applies.
            return contentType == null ? super.getBodyContentType() : contentType;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return content;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset named in the Content-Type header, or UTF-8 when none is
                // given; an unknown charset name raises UnsupportedEncodingException, caught
                // below.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                T parsed = new Gson().fromJson(json, responseClass);
                // An empty body parses to null and becomes an error, so callbacks never receive a
                // null success.
                if (parsed == null) {
                    return Response.error(new VolleyError(response));
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (java.io.UnsupportedEncodingException | JsonParseException e) {
                return Response.error(new VolleyError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            if (callback != null) {
                callback.onResponse(response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            report(callback, error);
        }
    }
}
