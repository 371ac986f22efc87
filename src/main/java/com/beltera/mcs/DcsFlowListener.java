package com.beltera.mcs;

/**
 * A screen that leaves its step of the issuance journey (DcsFlowManager.exitFlow).
 */
public interface DcsFlowListener {
    void onExitFlow();

    void hideLoading();
}
