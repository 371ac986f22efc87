/*
 * Volley request, built on CachedStringRequest, that sends a fixed string as its body with
 * caller-supplied headers. The constructor may move one header value into a separate content type,
 * which getBodyContentType then returns in place of the default. getBody encodes the string with a
 * decoded charset name. getHeaders returns the stored map, or the parent's headers when none was
 * given.
 */
package com.beltera.mcs;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestBody$ArrayOutOfBoundsException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringBodyRequest extends CachedStringRequest {

    private String body;
    private Map<String, String> headers;
    private String contentType;

    public StringBodyRequest(int method, String body, String url, Map<String, String> headers, VolleyRequestManager.GsonStringResponseListener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
        this.headers = headers;

        // When the decoded key is present, a header value becomes contentType and an entry is
        // removed from the given map itself, so the caller's map changes too.
        if (headers != null && headers.containsKey(StringDecryptor.decrypt(2537, "")))
        {
            contentType = headers.get(StringDecryptor.decrypt(4, ""));
            headers.remove(StringDecryptor.decrypt(76, ""));
        }
    }

    @Override
    public byte[] getBody() {
        byte[] bodyBytes = null;
        try
        {
            // A null body returns null, meaning no body bytes.
            if (body != null)
            {
                String encoding = null;
                int multiplier;
                int factor;

                if (Integer.parseInt("") != 0)
                {
                    multiplier = 1;
                    factor = 0;
                }
                else
                {
                    encoding = "";
                    multiplier = 3;
                    factor = 21;
                }

                bodyBytes = body.getBytes(XorStringDecoder.decodeString(encoding, multiplier * factor));
            }
        }
        catch (UnsupportedEncodingException ex)
        {
            // An unsupported charset yields an empty body rather than an exception.
            bodyBytes = new byte[0];
        }
        return bodyBytes;
    }

    @Override
    public String getBodyContentType()
    {
        String type = contentType;

        // Falls back to the parent's content type when the constructor found none.
        return type == null ? super.getBodyContentType() : type;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMap = null;

        try
        {
            headerMap = headers != null ? headers : super.getHeaders();
        }
        catch (DcsVolleyRequestBody$ArrayOutOfBoundsException ignored) {}

        return headerMap;
    }
}
