/*
 * Volley request whose result type is the raw NetworkResponse. The constructor passes the method,
 * URL and error listener to Volley's Request and keeps the success listener in its own field.
 */
package com.beltera.mcs;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public class NetworkResponseRequest extends Request<NetworkResponse> {

    private Response.Listener listener;

    public NetworkResponseRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {

        // method is one of Volley's Request.Method constants. The errorListener is handled by the
        // Request base class.
        super(method, url, errorListener);

        this.listener = listener;

    }


    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        throw new AbstractMethodError();
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        throw new AbstractMethodError();

    }

}
