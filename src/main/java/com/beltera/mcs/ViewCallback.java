/*
 * View contract adding progress and message display to ErrorCallback.
 */
package com.beltera.mcs;

public interface ViewCallback extends ErrorCallback {
    void showProgress();

    void showMessage(String str);
}
