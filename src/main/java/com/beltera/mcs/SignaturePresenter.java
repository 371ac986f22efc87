/*
 * Drives the signature screen through two server calls: fetchSignatureContent asks for the
 * agreements and reports them through onSignatureResponse, and submitSignature uploads the
 * signature and passes the reply to onBaseResponse. Every failure, whether from a call or from a
 * server answer, ends by hiding the view's loading and reporting to the view. A successful upload
 * hands the loading over to the card-issuance flow.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The e-signature step: loads the agreements to sign, then uploads the signature captured (one part for each
 * agreement signed) and moves the journey on.
 */
public class SignaturePresenter extends ActivityHolder implements CardIssuanceCallback2 {

    private final SignatureCallback view;

    public SignaturePresenter(Activity activity, SignatureCallback view) {
        super(activity);
        this.view = view;
    }

    public void fetchSignatureContent(int signatureId) {
        view.dismissDialog(activity);
        DcsApiClient.getInstance(activity).requestSignature(signatureId, new ApiCallback<SignatureResponse>() {
            @Override
            public void onResponse(SignatureResponse response) {
                onSignatureResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                SignaturePresenter.this.onError(errorType, errorMessage);
            }
        });
    }

    public void submitSignature(ArrayList<Integer> signatureIds, String signatureMethod, String signedName,
                                byte[] signature) {
        view.dismissDialog(activity);
        // A LinkedHashMap keeps the parts in the order of the ids. Each agreement gets the same
        // image bytes under its id, so ids 3 and 7 give part "3" as signature-3.png and part "7"
        // as signature-7.png, and a repeated id keeps only one part.
        Map<String, FormData.FormEntry> parts = new LinkedHashMap<>();
        for (Integer id : signatureIds) {
            parts.put(String.valueOf(id), new FormData.FormEntry("signature-" + id + ".png", "image/png", signature));
        }
        // All parts go as one map in a single-element list, sent under the current session id.
        DcsApiClient.getInstance(activity).uploadDocuments(DcsManager.getInstance().getSessionId(activity), signedName,
                signatureMethod, Collections.singletonList(parts), new ApiCallback<BaseDcsResponse>() {
                    @Override
                    public void onResponse(BaseDcsResponse response) {
                        onBaseResponse(response);
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMessage) {
                        SignaturePresenter.this.onError(errorType, errorMessage);
                    }
                });
    }

    @Override
    public void onSignatureResponse(SignatureResponse response) {
        view.hideLoading();
        // Only the first content entry is shown. An unsuccessful answer, or a missing or empty
        // list, goes to onFailure with the message taken from the response.
        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null
                && !response.getResponseDataList().isEmpty()) {
            SignatureResponse.Content content = response.getResponseDataList().get(0);
            view.onSignatureContentLoaded(content.getMessage(), content.getSignDescription(),
                    content.getSignatureItems());
        } else {
            view.onFailure(DcsResponseMessageExtractor.extract(response));
        }
    }

    @Override
    public void onBaseResponse(BaseDcsResponse response) {
        if (DcsResponseChecker.isSuccessful(response)) {
            // Loading is not hidden here; view::hideLoading is handed to continueFlow instead, so
            // it stays up while the journey moves on.
            CardIssuanceManager.getInstance().continueFlow(activity, view::hideLoading);
        } else {
            view.hideLoading();
            view.onFailure(DcsResponseMessageExtractor.extract(response));
        }
    }

    @Override
    public void onError(ErrorType errorType, String message) {
        view.hideLoading();
        view.showError(activity, errorType, message, false);
    }

    /** The signature step asks for no terms. */
    @Override
    public void onTermsResponse(TermsResponse termsResponse) {
    }

    /**
     * Card errors and other errors end the same way as errors from the two calls.
     */
    @Override
    public void onCardError(ErrorType type, String message) {
        onError(type, message);
    }

    @Override
    public void onOtherError(ErrorType type, String s) {
        onError(type, s);
    }
}
