/*
 * Takes a request's outcome: two maps on success, an error code with a message, or a plain
 * message.
 */
package com.beltera.mcs;

import java.util.Map;

public interface ResponseCallback2 {
    public void onSuccess(Map<String, Object> output, Map<String, Object> input);
    public void onError(int errorType, String message);
    public void onMessage(String message);
}
