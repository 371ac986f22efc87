/*
 * Callback with one method for each of three outcomes (success, failure, cancellation), each
 * taking an untyped payload.
 */
package com.beltera.mcs;

public interface ResponseCallback3 {
    void onSuccess(Object result);
    void onFailure(Object error);
    void onCancel(Object reason);
}
