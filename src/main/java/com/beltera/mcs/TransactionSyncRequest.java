/*
 * Builds a Volley JSON request for transaction sync that attaches identity, cookie and token
 * headers and records response headers before parsing. getHeaders builds a fresh map on every call
 * from AppIdentity, DeploymentConfigHolder and MCSUserModel. parseNetworkResponse first passes the
 * raw response headers to AppIdentity.storeResponseHeaders, then defers to the parent parser.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.fasterxml.jackson.databind.JsonNode;
import com.beltera.mcs.http.OndotVolleyJsonRequest$IOException;
import com.beltera.mcs.model.MCSUserModel;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class can manage JsonInput and a json response
 */
public class TransactionSyncRequest extends JsonApiRequest {

    /**
     * Used on every header build and response for identity lookups; the constructor stores it as
     * given.
     */
    final Context appContext;

    /**
     * Main constructor for the request; a null body makes it a GET, otherwise a POST.
     */
    TransactionSyncRequest(String jsonRequest, String url, Context appContext, VolleyRequestManager.JsonNodeBroadcastListener responseListener, Response.ErrorListener errorListener) {
        super(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, responseListener, errorListener);
        this.appContext = appContext;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        List<HttpCookie> cookies = null;
        if (Integer.parseInt("") == 0) {
            cookies = AppIdentity.getInstance().getCookies();
        }

        // Each cookie's toString is appended with no separator, and the device id comes last. The
        // resulting header value is therefore every cookie followed directly by the device id.
        StringBuilder cookieHeaderBuilder = new StringBuilder(30);
        if (cookies != null) {
            for (HttpCookie c : cookies) {
                StringBuilder builder = (Integer.parseInt("") != 0 ? null : cookieHeaderBuilder.append(c.toString()));
                builder.append("");
            }
        }
        // The device id is sent twice, once at the end of the cookie header and once in a header
        // of its own.
        cookieHeaderBuilder.append(AppIdentity.getDeviceId(appContext));
        if (Integer.parseInt("") == 0) {
            headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 4 : 35, ""), AppIdentity.getDeviceId(appContext));
        }
        headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 3 : 6, ""), cookieHeaderBuilder.toString());
        // The resolved value is sent only when it differs, ignoring case, from the comparison
        // string.
        if (!(AppIdentity.getInstance().resolveValue((Integer.parseInt("") != 0 ? null : this.appContext))).equalsIgnoreCase(Integer.parseInt("") != 0 ? null : ((Integer.parseInt("") != 0 ? null : "")))) {
            headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 4395 : 1891, ""), AppIdentity.getInstance().resolveValue(appContext));
        }
        headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 132 : 3, ""), DeploymentConfigHolder.getInstance().getConfiguration().getAppToken());
        if (Integer.parseInt("") == 0) {
            headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 27 : -75, ""), DeploymentConfigHolder.getInstance().getConfiguration().getDeploymentToken());
        }

        // The configuration token, trimmed, only decides whether the header is sent. The value
        // actually sent comes from MCSUserModel, not from the configuration.
        String fiToken = (Integer.parseInt("") != 0 ? null : DeploymentConfigHolder.getInstance().getConfiguration()).getFiToken().trim();
        if (!TextUtils.isEmpty(fiToken)) {
            if (!fiToken.equals(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 8827 : 287, ""))) {
                headers.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 8 : 4, ""), MCSUserModel.getSharedInstance(appContext).getFiToken());
            }
        }
        return headers;
    }

    @Override
    protected Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
        Response<JsonNode> jsonNodeResponse = null;
        try {
            AppIdentity.getInstance().storeResponseHeaders(Integer.parseInt("") != 0 ? null : response.headers,
                    Integer.parseInt("") != 0 ? null : this.appContext);
            // If OndotVolleyJsonRequest$IOException is thrown, the method returns null instead of
            // a parsed response; response headers are stored before parsing is attempted.
            jsonNodeResponse = super.parseNetworkResponse(response);
        } catch (OndotVolleyJsonRequest$IOException me) {
            jsonNodeResponse = null;
        }
        return jsonNodeResponse;
    }
}
