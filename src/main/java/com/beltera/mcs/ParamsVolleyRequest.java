/*
 * Volley string request whose form parameters, body content type and headers are supplied at
 * construction. Volley calls these getters while it builds the outgoing request. Each getter
 * overrides the CachedStringRequest default, and the two that can fall back do so when their
 * stored value is null. The response goes to the Gson string listener and failures go to the error
 * listener, both through the superclass constructor.
 */
package com.beltera.mcs;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestString$IOException;

import java.util.Map;

public class ParamsVolleyRequest extends CachedStringRequest {

    Map<String, String> params;
    String bodyContentType;
    Map<String, String> headers;

    public ParamsVolleyRequest(int method, String contentType, Map<String, String> params, String url, Map<String, String> headers, VolleyRequestManager.GsonStringResponseListener responseListener, Response.ErrorListener listener) {
        super(method, url, responseListener, listener);
        this.params = params;
        this.bodyContentType = contentType;
        this.headers = headers;
    }

    @Override
    public String getBodyContentType() {
        try {
            return bodyContentType != null ? bodyContentType : super.getBodyContentType();
        }
        catch (DcsVolleyRequestString$IOException ignored){
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        try {
            // A non-null header map replaces the default headers entirely rather than being merged
            // with them.
            return headers != null ? headers : super.getHeaders();
        }
        catch (DcsVolleyRequestString$IOException ignored){
            return null;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley's default body encoding reads this map, so a null or empty map produces no form
        // body.
        return params;
    }
}
