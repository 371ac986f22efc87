package com.beltera.mcs;

/**
 * The screen that asked for a plastic card: onFinished when the request is done, onEmptyCallback when the server
 * sent nothing back.
 */
public interface PlasticCardListener extends OnFinishedListener {
    void onEmptyCallback();
}
