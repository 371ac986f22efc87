/*
 * Implements ChartBinder by forwarding its stored parameters, headers and endpoint to the shared
 * ConnectorApi instance when bind is called.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.api.connector.DatabaseConnector$ParseException;

import java.util.Map;

public class DefaultConnector implements ChartBinder {
    private Map<String, Object> params;
    private Map<String, Object> headers;
    private String endpoint;

    public DefaultConnector(Map<String, Object> params, Map<String, Object> headers, String orgId, String taskId) {
        this.params = params;
        this.headers = headers;
        // The task id serves as the endpoint; the org id is not stored.
        endpoint = taskId;
    }

    @Override
    public void bind(Context context, ResponseCallback2 callback) {
        try {
            // A DatabaseConnector$ParseException from this call is swallowed, so bind returns
            // normally.
            ConnectorApi.getInstance().execute(context, params, headers, endpoint, callback);
        } catch (DatabaseConnector$ParseException ignored) {
        }
    }

}
