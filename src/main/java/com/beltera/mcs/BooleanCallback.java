/*
 * Callback interface that reports one success-or-failure flag to its caller.
 */
package com.beltera.mcs;

public interface BooleanCallback {
    void onResult(boolean successful);
}
