/*
 * Callback that receives a single String value once it is ready.
 */
package com.beltera.mcs;

public interface StringCallback {
    void onValueReady(final String value);
}
