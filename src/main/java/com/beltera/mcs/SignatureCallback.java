package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;

import java.util.ArrayList;

/**
 * The signature screen, as SignaturePresenter sees it: the agreements to sign (with the server's message, if any,
 * and the signing instructions), and a submitted signature (onExitFlow) or a failure.
 */
public interface SignatureCallback extends DcsFlowListener, ErrorCallback {
    void onFailure(String message);

    void onSignatureContentLoaded(String message, String description, ArrayList<SignatureItem> signatureItems);
}
