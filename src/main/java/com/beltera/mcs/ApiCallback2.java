package com.beltera.mcs;

/**
 * Receives the result of a named server call.
 */
public interface ApiCallback2 {
    void onResult(String name, Object result);
}
