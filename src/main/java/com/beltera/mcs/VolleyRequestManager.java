/*
 * Keeps one manager and one RequestQueue for the process. The queue is built on the first request,
 * with a disk cache under the cache directory and a pinned network stack, and is reused
 * afterwards. Each send method turns its input into a request, tags it with this manager and
 * queues it, and its listeners convert the answer for the callback. Because every request carries
 * the same tag, cancelAll can drop every request still queued.
 */
package com.beltera.mcs;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the card app's requests to its server on one Volley queue and hands each answer to its callback.
 */
public class VolleyRequestManager {

    private static VolleyRequestManager instance;
    /**
     * One ObjectMapper is shared by all calls, both to write request bodies and to read answers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private RequestQueue requestQueue;

    public interface GsonStringResponseListener extends Response.Listener<String> {
    }

    public interface JsonNodeBroadcastListener extends Response.Listener<JsonNode> {
    }

    public static synchronized VolleyRequestManager getInstance() {
        if (instance == null) {
            instance = new VolleyRequestManager();
        }
        return instance;
    }

    /**
     * Only the context of the first call builds the queue; the contexts of later calls are not
     * used here.
     */
    private synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new PinnedHurlStackFactory().createPinnedStack(context,
                            Integer.parseInt(context.getString(R.string.app_connectionAuthMode_value)),
                            context.getResources().getStringArray(R.array.pub_keys))));
            requestQueue.start();
        }
        return requestQueue;
    }

    private void add(Context context, Request<?> request) {
        request.setTag(this);
        getRequestQueue(context).add(request);
    }

    /** Posts the params as JSON (a GET without them) with the card server's headers and answers the callback with the JSON response. */
    public void sendJsonRequest(Context context, Map<String, Object> params, String url, String endpoint,
                                String message, ResponseCallback2 callback) {
        String body = null;
        // Null params leave the body null. A serialization failure reports -1 and sends nothing.
        if (params != null) {
            try {
                body = MAPPER.writeValueAsString(params);
            } catch (JsonProcessingException e) {
                callback.onError(-1, e.getMessage());
                return;
            }
        }
        JsonNodeBroadcastListener listener = response -> callback.onSuccess(toMap(response), params);
        add(context, new TransactionSyncRequest(body, url, context, listener,
                error -> callback.onError(statusCode(error), String.valueOf(error))));
    }

    /** Posts the params as a form and answers the callback with the JSON response. */
    public void sendMapRequest(Context context, Map<String, Object> params, String url, String message,
                               ResponseCallback2 callback) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is turned into text with String.valueOf, so 5 becomes "5" and a null
                // value becomes "null".
                form.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        GsonStringResponseListener listener = response -> {
            try {
                // The answer text is parsed as JSON, and a parse failure reports -1, like a
                // serialization failure.
                callback.onSuccess(toMap(MAPPER.readTree(response)), params);
            } catch (JsonProcessingException e) {
                callback.onError(-1, e.getMessage());
            }
        };
        add(context, new ParamsVolleyRequest(Request.Method.POST, null, form, url, null, listener,
                error -> callback.onError(statusCode(error), String.valueOf(error))));
    }

    /** Posts the body to the URL with the cloud headers and hands the answer to the callback under the body; null when it fails. */
    public void sendStringRequest(Context context, String url, String body, ApiCallback2 callback) {
        // The body is handed back with the answer, and any error yields a null response with no
        // status.
        add(context, new CloudStringRequest(Request.Method.POST, url, context, body, response -> callback.onResult(body, response),
                error -> callback.onResult(body, null)));
    }

    public void cancelAll() {
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(JsonNode node) {
        // A null or non-object answer, such as a JSON array, becomes an empty map. Objects convert
        // with their nested objects as maps.
        return node == null || !node.isObject() ? new HashMap<>() : MAPPER.convertValue(node, Map.class);
    }

    private static int statusCode(VolleyError error) {
        // Gives -1 when no HTTP response arrived, as on a timeout or a lost connection. This is
        // the same code used for JSON failures.
        return error.networkResponse != null ? error.networkResponse.statusCode : -1;
    }
}
