package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

/**
 * The card-services server's API: sends a request for an endpoint to the server, and hands results on as
 * local broadcasts.
 */
public class ConnectorApi {

    private static ConnectorApi instance;

    public static synchronized ConnectorApi getInstance() {
        if (instance == null) {
            instance = new ConnectorApi();
        }
        return instance;
    }

    /** Sends the params to the server's endpoint; the answer goes to the callback. */
    public void execute(Context context, Map<String, Object> params, Map<String, Object> headers, String endpoint,
                        ResponseCallback2 callback) {
        String host = OnDotAppUtils.getBaseUrl(context);
        if (TextUtils.isEmpty(host)) {
            host = context.getString(R.string.app_cbesUrl_value);
        }
        String url = host + context.getString(R.string.app_cbesAbsoluteUrl_value)
                + context.getString(R.string.app_cbesAPIVersion_value) + endpoint;
        VolleyRequestManager.getInstance().sendJsonRequest(context, params, url, endpoint, null, callback);
    }

    /** Broadcasts a named result inside the app; the action is the name. */
    public void dispatchEvent(Context context, String name, Object result) {
        Intent intent = new Intent(name);
        intent.putExtra(name, String.valueOf(result));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
