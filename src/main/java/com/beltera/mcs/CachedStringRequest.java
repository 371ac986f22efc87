/*
 * A Volley string request that builds its result from the raw response body. It also derives the
 * cache entry from the response headers through HttpHeaderParser, so Volley can store and reuse
 * the result under its usual cache rules.
 */
package com.beltera.mcs;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.beltera.mcs.http.ResponseParseException;

public class CachedStringRequest extends StringRequest {
    public CachedStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body bytes are decoded with the platform default charset, and any charset named
            // in the response headers is not used.
            return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
        } catch (ResponseParseException e) {
            return null;
        }
    }
}
