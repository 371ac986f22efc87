/*
 * Coordinates push provisioning between a view callback and a ProvisioningHelper.
 * startProvisioning asks the helper for a card reference id, and sendProvisioningResult packs the
 * wallet result fields into a request for the helper to send. This presenter is passed as the
 * callback in both calls, so results come back through the callback methods below, each of which
 * calls view.onRetry before it updates the view.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.PushProvisioningViewController$Exception;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;

public class PushProvisioningPresenter extends ActivityHolder implements PaymentErrorCallback {

    private ViewCallback view;
    /**
     * Created once per presenter and reused for every request it makes.
     */
    private ProvisioningHelper provisioningHelper;

    public PushProvisioningPresenter(Activity activity, ViewCallback dataSource) {
        super(activity);
        this.view = dataSource;
        provisioningHelper = new ProvisioningHelper();
    }

    public void startProvisioning(String cardRefId) {
        view.dismissDialog(activity);
        provisioningHelper.fetchCardReferenceId(activity, cardRefId, this);
    }

    public void reportError(ErrorType errorType, String apiEndPoint) {
        view.onRetry();
        view.showError(activity, errorType, apiEndPoint, false);
    }

    public void sendProvisioningResult(String resultCode, String results,
                                       String userWalletId, String walletType,
                                       String provisioningToken,
                                       String paymentNetworkType) {

        view.dismissDialog(activity);
        PushProvisioningSendResultRequest request = new PushProvisioningSendResultRequest();
        request.setPaymentNetworkType(paymentNetworkType);
        request.setWalletType(walletType);
        request.setUserWalletId(userWalletId);
        request.setResults(results);
        request.setResultCode(resultCode);
        // The provisioning token is optional; when it is null, the request's token field is left
        // unset.
        if (provisioningToken != null) {
            request.setProvisioningToken(provisioningToken);
        }
        provisioningHelper.sendProvisioningResult(activity, request, this);
    }


    /**
     * The response content is not read; success and error both make the same two view calls,
     * onRetry and then showProgress.
     */
    @Override
    public void onCardIssuanceResponse(DcsResponse dcsResponse) {
        try {
            view.onRetry();
            view.showProgress();
        } catch (PushProvisioningViewController$Exception e) {
        }
    }

    @Override
    public void onCardIssuanceError(ErrorType errorType, String apiEndPoint) {
        try {
            view.onRetry();
            view.showProgress();
        } catch (PushProvisioningViewController$Exception e) {
        }
    }

    /**
     * Reads the reference id from the first data list element. Any exception, such as a null
     * response, a null or empty list, or a different element type, leads to showMessage(null)
     * instead.
     */
    public void onCardRefIdResponse(GetCardRefIdResponse response) {
        try {
            view.onRetry();
            view.showMessage(((GetCardRefIdResponse.ResponseDataList) response.getResponseDataList().get(0))
                    .getCardReferenceId());
        } catch (Exception e) {
            view.showMessage(null);
        }
    }

}
