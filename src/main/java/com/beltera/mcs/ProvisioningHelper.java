/*
 * Makes two push-provisioning calls through the shared issuance API client. fetchCardReferenceId
 * asks for a card reference id for a product code and reports to a presenter.
 * sendProvisioningResult posts the wallet's result and reports to a payment callback. Each call
 * passes the reply, or the error type and message, on unchanged, and the two share no state.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;

/**
 * The issuance server's part of adding a card to a wallet: the card's reference, and the wallet's result.
 */
public class ProvisioningHelper {

    /**
     * Both results go to the one presenter: a reply to onCardRefIdResponse and a failure to
     * reportError.
     */
    public void fetchCardReferenceId(Context context, String productCode, PushProvisioningPresenter presenter) {
        DcsApiClient.getInstance(context).requestCardRefId(productCode, new ApiCallback<GetCardRefIdResponse>() {
            @Override
            public void onResponse(GetCardRefIdResponse response) {
                presenter.onCardRefIdResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                presenter.reportError(errorType, errorMessage);
            }
        });
    }

    /**
     * The request is sent as built by the caller; a reply goes to onCardIssuanceResponse and a
     * failure to onCardIssuanceError.
     */
    public void sendProvisioningResult(Context context, PushProvisioningSendResultRequest request, PaymentErrorCallback callback) {
        DcsApiClient.getInstance(context).sendPushProvisioningResult(request, new ApiCallback<DcsResponse>() {
            @Override
            public void onResponse(DcsResponse response) {
                callback.onCardIssuanceResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onCardIssuanceError(errorType, errorMessage);
            }
        });
    }
}
