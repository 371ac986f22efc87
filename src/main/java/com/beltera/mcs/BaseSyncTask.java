package com.beltera.mcs;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Map;

/**
 * An AsyncTask that writes a server response into the card app's providers, off the main thread, and then
 * tells its callback that the sync of its request is done. A task is run with its Context:
 * {@code execute(new Context[]{context})}. Subclasses do their work in {@link #syncInBackground}.
 */
public abstract class BaseSyncTask extends AsyncTask {

    // The request a task syncs, under the names its subclasses give it.
    protected String name;
    protected String action;
    protected String url;
    protected String endpoint;
    protected String operationName;
    protected String serviceUrl;
    protected String apiRoot;
    protected String requestId;
    protected String type;
    protected String event;
    protected String requestUrl;

    // The request's parameters and the server's response.
    protected Map<String, Object> params;
    protected Map<String, Object> payload;
    protected Map<String, Object> requestParams;
    protected Map<String, Object> responseData;
    protected Map<String, Object> callerParams;
    protected Map<String, Object> postData;
    protected Map<String, Object> queryParams;
    protected Map<String, Object> response;
    protected Map<String, Object> headers;
    protected Map<String, Object> entity;
    protected Map<String, Object> requestData;
    protected Map<String, Object> paramMap;
    protected Map<String, Object> requestMap;
    protected Map<String, Object> responseMap;
    protected Map<String, Object> listener;

    // The ids a task has stored, which it keeps while it deletes the others.
    protected final ArrayList<String> ids = new ArrayList<>();
    protected final ArrayList<String> accountIds = new ArrayList<>();

    protected ResponseCallback2 callback;
    protected ResponseCallback2 responseCallback;
    protected ResponseCallback2 config;
    protected ResponseCallback2 listener2;

    @Override
    protected Object doInBackground(Object[] params) {
        return doInBackground((Context[]) params);
    }

    protected String doInBackground(Context... contexts) {
        return syncInBackground(contexts);
    }

    /** Writes the response into the providers; returns the name of the synced request. */
    protected String syncInBackground(Context... contexts) {
        return requestName();
    }

    @Override
    protected void onPostExecute(Object result) {
        onSyncFinished((String) result);
        ResponseCallback2 target = callback != null ? callback : responseCallback != null ? responseCallback : config != null ? config : listener2;
        if (target != null) {
            target.onMessage((String) result);
        }
    }

    /** Runs on the main thread once the sync is done. */
    protected void onSyncFinished(String result) {
    }

    private String requestName() {
        for (String candidate : new String[]{name, action, url, endpoint, operationName, serviceUrl, apiRoot, requestId, type, event, requestUrl}) {
            if (candidate != null) {
                return candidate;
            }
        }
        return null;
    }
}
