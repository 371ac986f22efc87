package com.beltera.mcs;

import java.util.Map;

/**
 * Sends a workflow request to the server and hands the answer to the callback.
 */
public interface RequestHandler2 {
    void execute(String uri, Map<String, Object> message, ResponseCallback callback);
}
