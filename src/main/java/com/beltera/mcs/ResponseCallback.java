/*
 * Declares two callbacks: one receives a response map, the other an integer code with a string.
 */
package com.beltera.mcs;

import java.util.Map;

public interface ResponseCallback {
    void onResponse(Map<String, Object> response);
    void onError(int responseCode, String responseString);
}
