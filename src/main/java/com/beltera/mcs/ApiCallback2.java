package com.beltera.mcs;

/**
 * Receives the result of a named server call, as an object or as text.
 */
public interface ApiCallback2 {
    void onResult(String name, Object result);

    void onResult(String name, String result);
}
