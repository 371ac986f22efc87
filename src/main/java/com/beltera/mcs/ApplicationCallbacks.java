/*
 * Declares the callbacks an implementer gets for readiness, incoming data, errors, quitting and
 * update progress or completion.
 */
package com.beltera.mcs;

import java.util.Map;

public interface ApplicationCallbacks {

    void onReady();
    void onData(Map<String, Object> data);
    void onError();
    void onNetworkError(String text);
    void onQuit();
    void onUpdateProgress();
    void onUpdateComplete(String text);
    void updateApplicationInfo();
}
