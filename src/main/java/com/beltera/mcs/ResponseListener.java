package com.beltera.mcs;

import java.util.Map;

/**
 * Receives the card-services server's answer to a request: the response map, an error, or a
 * plain message.
 */
public interface ResponseListener {
    void onResponse(Map<String, Object> response);

    void onError(int errorCode, String errorMessage);

    void onMessage(String message);
}
