/*
 * A Volley request that sends a JSON string body and parses the reply into a Jackson JsonNode
 * tree, which goes to the listener on success.
 */
package com.beltera.mcs;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A Volley request with a JSON body whose JSON answer is read into a Jackson tree.
 */
public class JsonApiRequest extends JsonRequest<JsonNode> {

    /**
     * One ObjectMapper serves all requests; ObjectMapper is thread-safe for reading once it is
     * configured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public JsonApiRequest(int method, String url, String requestBody, Response.Listener<JsonNode> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the response headers name.
            JsonNode node = MAPPER.readTree(new String(response.data, StandardCharsets.UTF_8));
            // Cache headers are parsed so Volley can cache the reply according to them.
            return Response.success(node, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // Malformed JSON raises a Jackson IOException subtype, which becomes a ParseError for
            // the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
