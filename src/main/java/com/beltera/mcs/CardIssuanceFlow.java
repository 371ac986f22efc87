/*
 * Runs a card-issuance journey as a chain of server calls and the callbacks that answer them. Each
 * public load or validate method stores the current Activity and sends one request through
 * DcsRequestSender, passing this object as the callback. The response handlers check the first
 * entry of the response data list. They then call navigator.proceed, start a screen
 * (DcsInfoActivity or a verification screen), start a follow-up verification request, or dismiss
 * progress and show a toast. Three fields carry state between calls: the activity, the single
 * tenure channel picked in onTenureChannelResponse, and the issuance policy stored from product
 * details.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.DcsJourneyNoUiController;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.ConfirmDOBActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.ConfirmSSNActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.VerificationChannelSelectionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.VerificationTokenActivity;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;

import java.io.Serializable;
import java.util.List;

public class CardIssuanceFlow implements CardIssuanceCallback, ChannelCallback, DcsResponseCallback3 {

    /**
     * Set by the constructor and replaced by every load or validate method that takes an Activity,
     * so later callbacks start screens from whichever Activity was passed last.
     */
    private Activity activity;
    /**
     * Receives both the error dialogs (showDcsError) and the response-message toasts
     * (showDcsToast).
     */
    private ActivityCallbacks errorDisplay;
    private DcsNavigator navigator;
    private DcsRequestSender requester;
    /**
     * Used only for requestVerification, from onVerificationMethods and from the single-channel
     * branch of onTenureChannelResponse.
     */
    private DcsVerificationRequester verificationRequester;
    /**
     * Stays null until storeIssuancePolicy matches one of its two keys, and keeps its previous
     * value when a later policy matches neither; onProductDetails passes it to
     * CardIssuanceNavigator.navigate as it stands.
     */
    private DcsUiConstants.CARD_ISSUANCE_POLICY issuancePolicy;
    /**
     * Set only when a tenure-channel response holds exactly one channel; onUpdateChannelResponse
     * later puts it into the token screen's intent.
     */
    private TenureChannel selectedChannel;

    /**
     * Each flow builds its own request senders, so two flows share no pending-request state
     * through these fields.
     */
    public CardIssuanceFlow(Activity activity, ActivityCallbacks errorDisplay, DcsNavigator navigator) {
        this.activity = activity;
        this.errorDisplay = errorDisplay;
        this.navigator = navigator;
        this.requester = new DcsRequestSender();
        this.verificationRequester = new DcsVerificationRequester();
    }

    /**
     * Dismisses the navigator's progress and hides the shared loader before showing the error, so
     * the error never appears under a spinner; the last argument passed to showDcsError is false
     * here.
     */
    private void showErrorDialog(ErrorType errorType, String errorMsg) {
        try {
            navigator.dismissProgress(activity);
            CardIssuanceManager.getInstance().hideLoader();
            errorDisplay.showDcsError(activity, errorType, errorMsg, false);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Every error callback in this class funnels into this method, so a change to error
     * presentation belongs here or in showErrorDialog.
     */
    private void handleError(ErrorType errorType, String errorMsg) {
        try {
            showErrorDialog(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Uses the stored activity, so validateCustomerAddress must set that field first, and it does.
     */
    public void requestLocationValidation(ValidateLocationRequest locationRequest) {
        try {
            requester.validateLocation(activity, locationRequest, this);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Sends a risk-assessment request with the base parameters.
     */
    public void refreshCardProducts(Activity activity) {
        this.activity = activity;
        requester.requestRiskAssessment(this.activity, ApiRequestBuilder.buildBaseParams(this.activity), this);
    }

    /**
     * Sends a credit-check request; no extra parameters are built.
     */
    public void loadCustomerDetails(Activity activity) {
        this.activity = activity;
        requester.checkCredit(this.activity, this);
    }

    /**
     * Sends a credit-decision request.
     */
    public void loadProductStatus(Activity activity) {
        this.activity = activity;
        requester.requestCreditDecision(this.activity, this);
    }

    /**
     * Sends a duplicate-card check with the device parameters.
     */
    public void loadCreditCheck(Activity activity) {
        this.activity = activity;
        requester.checkDuplicateCard(this.activity, ApiRequestBuilder.buildDeviceParams(this.activity), this);
    }

    /**
     * Sends the request for verification methods with the device parameters.
     */
    public void loadVerificationMethods(Activity activity) {
        this.activity = activity;
        requester.fetchVerificationMethods(this.activity, ApiRequestBuilder.buildDeviceParams(this.activity), this);
    }

    /**
     * Sends a product-details request with the base parameters.
     */
    public void loadRiskAssessment(Activity activity) {
        this.activity = activity;
        requester.fetchProductDetails(this.activity, ApiRequestBuilder.buildBaseParams(this.activity), this);
    }

    /**
     * Builds a location-validation request from the form data and the stored location, or shows an
     * error and stops when an input is missing.
     */
    public void validateCustomerAddress(Activity activity) {
        this.activity = activity;
        RequestCardFormData cardFormData = DcsManager.getInstance().getCardFormData();

        if(cardFormData == null) {
            CardIssuanceManager.getInstance().hideLoader();
            // Unlike showErrorDialog, this path hides the loader but does not call
            // navigator.dismissProgress, and it passes true as the last argument to showDcsError.
            errorDisplay.showDcsError(this.activity, ErrorType.CUSTOMER_INFO, StringLookup.decodeString("", 6) + this.activity.getString(R.string.dcs_customer_info_error_msg), true);
            return;
        }

        String address = cardFormData.getAddress1();
        String address2 = cardFormData.getAddress2();

        // address2 is appended to address1 only when it is non-empty, so a blank second line adds
        // nothing.
        if (!TextUtils.isEmpty(address2)) {
            address = address + "" + address2;
        }
        Location location = DcsManager.getInstance().getLocation();
        // All three inputs are required: a null location, an empty zip or an empty combined
        // address each lead to the error branch instead of a request.
        if (location == null || TextUtils.isEmpty(cardFormData.getZip()) || TextUtils.isEmpty(address)) {
            CardIssuanceManager.getInstance().hideLoader();
            errorDisplay.showDcsError(this.activity, ErrorType.CUSTOMER_INFO, StringLookup.decodeString("", 217) + this.activity.getString(R.string.dcs_customer_info_error_msg), true);
        } else {
            requestLocationValidation(ApiRequestBuilder.buildLocationRequest(location, cardFormData.getZip(), address));
        }
    }

    /**
     * Like the other error callbacks below, this one only forwards to handleError; they differ
     * only in which callback interface declares them.
     */
    @Override
    public void onUpdateError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void showDialogError(ErrorType errorType, String errorMsg) {
        try {
            showErrorDialog(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Sends an add-card request with the token parameters.
     */
    public void loadTenureChannels(Activity activity) {
        this.activity = activity;
        requester.addCard(this.activity, ApiRequestBuilder.buildTokenParams(this.activity), this);
    }

    @Override
    public void handleCreditError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void onTenureError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Proceeds without looking at the response, and the loader is left for the next step to
     * handle.
     */
    @Override
    public void onGenericResponse(DcsResponse response) {
        try {
            navigator.proceed(this.activity, null);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Risk-assessment and credit-check results share the same accept, decline and failure handling
     * in handleRiskResponse.
     */
    @Override
    public void onRiskAssessment(RiskAssessmentResponse response) {
        try {
            handleRiskResponse(response);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void handleDuplicateError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void handleVerificationError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void handleTenureError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Shown when a risk or credit response succeeds but is not accepted; it starts DcsInfoActivity
     * with one extra and then calls navigateNext.
     */
    private void openInfoScreen() {
        Intent intent = new Intent(activity, DcsInfoActivity.class);
        intent.putExtra(StringDecryptor.decrypt(629, ""), StringDecryptor.decrypt(-102, ""));
        activity.startActivity(intent);
        CardIssuanceNavigator.navigateNext(activity);
    }

    /**
     * Reads isAccept from the first list entry without checking the list size. It is only called
     * after isResponseSuccessful has confirmed that the list is non-empty for these two types. Any
     * other response type returns false.
     */
    private boolean isResponseAccepted(BaseDcsResponse response) {
        try {
            if (response instanceof CreditCheckResponse) {
                return ((CreditCheckResponse.Content) ((CreditCheckResponse) response).getResponseDataList().get(0)).isAccept();
            }
            if (response instanceof RiskAssessmentResponse) {
                return ((RiskAssessmentResponse.Content) ((RiskAssessmentResponse) response).getResponseDataList().get(0)).isAccept();
            }
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
        return false;
    }

    /**
     * Shows a toast only when the extractor finds a message; otherwise the user sees nothing
     * beyond the dismissed progress.
     */
    private void showResponseToast(BaseDcsResponse response) {
        String message = DcsResponseMessageExtractor.extract(response);
        if (message != null) {
            errorDisplay.showDcsToast(activity, message, false);
        }
    }

    /**
     * There are three outcomes. A successful check proceeds and keeps the loader. A status code of
     * exactly 101 opens the info screen. Everything else, including a null response or a null
     * status, dismisses progress and shows the response message.
     */
    @Override
    public void onDuplicateCardCheck(DuplicateCardCheckResponse response) {
        try {
            boolean dismissLoading = true;

            if (DcsResponseChecker.isSuccessful(response)) {
                navigator.proceed(activity, null);
                dismissLoading = false;
            } else if (response == null || response.getResponseStatus() == null || response.getResponseStatus().getResponseCode() != 101) {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            } else {
                Intent intent = new Intent(this.activity, DcsInfoActivity.class);
                intent.putExtra(StringLookup.decodeString("", 177), StringLookup.decodeString("", 1617));
                this.activity.startActivity(intent);
                CardIssuanceNavigator.navigateNext(this.activity);
            }

            dismissLoading(dismissLoading);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void handleDuplicateCheckError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Requires a successful response with a non-empty list and a non-null first entry. Its
     * verification method is then compared case-insensitively against three keys from
     * StringLookup. Each match has its own next step.
     */
    @Override
    public void onVerificationMethods(VerificationMethodTypeResponse response) {
        try {
            boolean dismissLoading = true;

            if (!DcsResponseChecker.isSuccessful(response) || response.getResponseDataList() == null || response.getResponseDataList().isEmpty()) {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            } else if (response.getResponseDataList().get(0) != null) {
                Intent intent = null;
                // Pick the next step for the verification method the response names
                if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringLookup.decodeString("", 6))) {
                    // This branch starts another request, so the loader is kept on until that
                    // response arrives.
                    verificationRequester.requestVerification(activity, ApiRequestBuilder.buildSignatureString(activity), this);
                    dismissLoading = false;
                } else if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringLookup.decodeString("", 385))) {
                    intent = new Intent(activity, ConfirmSSNActivity.class);
                } else if (response.getResponseDataList().get(0).getVerificationMethod().equalsIgnoreCase(StringLookup.decodeString("", -16))) {
                    intent = new Intent(activity, ConfirmDOBActivity.class);
                }
                // When the method matches none of the three keys, no screen starts and the flag
                // stays true, so the only visible effect is hiding the loader.
                if (intent != null) {
                    activity.startActivity(intent);
                    CardIssuanceNavigator.navigateNext(activity);
                }
            } else {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            }

            dismissLoading(dismissLoading);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    @Override
    public void handleCreditCheckError(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Handled exactly like onRiskAssessment.
     */
    @Override
    public void onCreditCheck(CreditCheckResponse response) {
        try {
            handleRiskResponse(response);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Outcomes: successful and accepted proceeds and keeps the loader, successful but not accepted
     * opens the info screen, and anything else dismisses progress and shows a toast. The loader is
     * hidden on every path except proceed.
     */
    private void handleRiskResponse(BaseDcsResponse response) {
        try {
            boolean dismissLoading = true;

            if (isResponseSuccessful(response)) {
                if (isResponseAccepted(response)) {
                    navigator.proceed(activity, null);
                    dismissLoading = false;
                } else {
                    openInfoScreen();
                }
            } else {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            }

            dismissLoading(dismissLoading);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Beyond DcsResponseChecker, this requires a non-empty data list for CreditCheckResponse and
     * RiskAssessmentResponse; any other type is treated as unsuccessful, which keeps
     * isResponseAccepted from reading an empty list.
     */
    private boolean isResponseSuccessful(BaseDcsResponse response) {
        if (!DcsResponseChecker.isSuccessful(response)) {
            return false;
        }

        if (response instanceof CreditCheckResponse) {
            CreditCheckResponse baseDcsResponse = (CreditCheckResponse) response;
            return baseDcsResponse.getResponseDataList() != null && !baseDcsResponse.getResponseDataList().isEmpty();
        } else if (response instanceof RiskAssessmentResponse) {
            RiskAssessmentResponse baseDcsResponse = (RiskAssessmentResponse) response;
            return baseDcsResponse.getResponseDataList() != null && !baseDcsResponse.getResponseDataList().isEmpty();
        } else {
            return false;
        }
    }

    @Override
    public void handleErrorType(ErrorType errorType, String errorMsg) {
        try {
            handleError(errorType, errorMsg);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * Branches on the decision status of the first entry. APPROVED proceeds. DECLINED and any
     * other status, null included since TextUtils.equals accepts nulls, each open DcsInfoActivity
     * with the policy content text under different extra keys.
     */
    @Override
    public void onCreditDecisioning(CreditDecisioningResponse response) {
        boolean dismissLoading = true;

        if (!DcsResponseChecker.isSuccessful(response) || response.getResponseDataList() == null || response.getResponseDataList().isEmpty()) {
            navigator.dismissProgress(activity);
            showResponseToast(response);
        } else {

            String status = response.getResponseDataList().get(0).getDecisionStatus();
            String msg = response.getResponseDataList().get(0).getPolicyContentText();

            if (TextUtils.equals(status, CreditDecisioningResponse.APPROVED)) {
                navigator.proceed(activity, null);
                dismissLoading = false;
            } else if (TextUtils.equals(status, CreditDecisioningResponse.DECLINED)) {
                Intent intent = new Intent(activity, DcsInfoActivity.class);
                intent.putExtra(StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(189, ""));
                intent.putExtra(StringDecryptor.decrypt(1073, ""), msg);
                activity.startActivity(intent);
                CardIssuanceNavigator.navigateNext(activity);
            } else {
                // This branch covers every status other than APPROVED and DECLINED, so a new
                // server status lands here.
                Intent intent = new Intent(activity, DcsInfoActivity.class);
                intent.putExtra(StringDecryptor.decrypt(1155, ""), StringDecryptor.decrypt(75, ""));
                intent.putExtra(StringDecryptor.decrypt(-42, ""), msg);
                activity.startActivity(intent);
                CardIssuanceNavigator.navigateNext(activity);
            }
        }

        dismissLoading(dismissLoading);
    }

    /**
     * Proceeds only when the first entry exists and has a non-empty list of card reference ids
     * whose first id is non-null. The flag name aside, it only controls hiding the loader, while
     * the toast comes from the branches themselves.
     */
    @Override
    public void onAddCard(AddCardResponse response) {
        boolean errorToastAndDismissLoading = true;

        if (!DcsResponseChecker.isSuccessful(response) || response.getResponseDataList() == null || response.getResponseDataList().isEmpty()) {
            navigator.dismissProgress(activity);
            showResponseToast(response);
        } else if (response.getResponseDataList().get(0) != null && response.getResponseDataList().get(0).getCardReferenceIds() != null && !response.getResponseDataList().get(0).getCardReferenceIds().isEmpty()) {
            AddCardResponse.ResponseDataList content = response.getResponseDataList().get(0);
            if (content.getCardReferenceIds().get(0) == null) {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            } else {
                navigator.proceed(activity, null);
                errorToastAndDismissLoading = false;
            }
        } else {
            navigator.dismissProgress(activity);
            showResponseToast(response);
        }
        dismissLoading(errorToastAndDismissLoading);
    }

    /**
     * Uses the tenure channels from the first entry. With more than one channel, the user picks on
     * the selection screen. With exactly one, it is chosen automatically. An empty list starts
     * nothing and only hides the loader.
     */
    @Override
    public void onTenureChannelResponse(TenureChannelResponse response) {
        try {
            boolean dismissLoading = true;
            String val = "";

            if (!DcsResponseChecker.isSuccessful(response) || response.getResponseDataList() == null || response.getResponseDataList().isEmpty()) {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            } else if (response.getResponseDataList().get(0).getTenureChannels() != null) {

                List<TenureChannel> channels = response.getResponseDataList().get(0).getTenureChannels();
                if (channels != null) {
                    if (channels.size() > 1) {
                        Intent intent = new Intent(activity, VerificationChannelSelectionActivity.class);
                        // The list is put in as a Serializable, so the list object the response
                        // returns must actually be serializable at runtime for this cast and extra
                        // to work.
                        intent.putExtra(StringDecryptor.decrypt(16, val), (Serializable) channels);
                        activity.startActivity(intent);
                        CardIssuanceNavigator.navigateNext(activity);
                    } else if (channels.size() == 1) {
                        // Stored so that onUpdateChannelResponse can pass the same channel to the
                        // token screen; its id becomes the parameter of the verification request,
                        // and the loader stays on while that request is pending.
                        selectedChannel = channels.get(0);
                        verificationRequester.requestVerification(activity, ApiRequestBuilder.buildParamsWithValue(activity, selectedChannel.getId()), this);
                        dismissLoading = false;
                    }
                }

            } else {
                navigator.dismissProgress(activity);
                showResponseToast(response);
            }

            dismissLoading(dismissLoading);
        } catch (DcsJourneyNoUiController.IOException ignored) {
        }
    }

    /**
     * The loader is hidden first on every path. A state status that matches either key opens the
     * token entry screen and returns early, without calling navigator.dismissProgress. Any other
     * result dismisses progress and shows a toast.
     */
    @Override
    public void onUpdateChannelResponse(UpdateChannelResponse response) {
        CardIssuanceManager.getInstance().hideLoader();

        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getStateStatus() != null) {
            // Either accepted state leads to the token entry screen
            if (response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(StringLookup.decodeString("", 94))
                    || response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(StringLookup.decodeString("", 2065))) {
                Intent intent = new Intent(activity, VerificationTokenActivity.class);
                // The channel comes from the single-channel branch of onTenureChannelResponse;
                // when the channel was chosen on the selection screen instead, this field holds
                // whatever was stored before.
                intent.putExtra(StringLookup.decodeString("", 142), selectedChannel);
                activity.startActivity(intent);
                CardIssuanceNavigator.navigateNext(activity);
                return;
            }
        }
        navigator.dismissProgress(activity);
        showResponseToast(response);
    }

    /**
     * A response counts as usable only when its first entry has a non-null state status. The
     * loader is hidden on both paths, because the flag is never set to false here.
     */
    @Override
    public void onProductDetails(ProductDetailsResponse response) {
        boolean dismissLoading = true;

        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getStateStatus() != null) {
            if (response.getResponseDataList().get(0).getCardIssuancePolicy() != null) {
                storeIssuancePolicy(response.getResponseDataList().get(0).getCardIssuancePolicy());
            }
            DcsManager.getInstance().setProductDetails(response.getResponseDataList().get(0));
            // Navigates with whatever issuancePolicy holds now: the value just stored, an earlier
            // value, or null when no policy has matched yet.
            CardIssuanceNavigator.navigate(activity, issuancePolicy);
        } else {
            navigator.dismissProgress(activity);
            showResponseToast(response);
        }
        dismissLoading(dismissLoading);
    }

    /**
     * Compares case-insensitively against two keys from StringDecryptor and maps them to ALTERNATE
     * or STANDARD. A value matching neither leaves the field unchanged.
     */
    private void storeIssuancePolicy(String issuancePolicy) {
        if (issuancePolicy != null) {
            String val = "";
            if (StringDecryptor.decrypt(6, val).equalsIgnoreCase(issuancePolicy)) {
                this.issuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.ALTERNATE;
            } else if (StringDecryptor.decrypt(56, val).equalsIgnoreCase(issuancePolicy)) {
                this.issuancePolicy = DcsUiConstants.CARD_ISSUANCE_POLICY.STANDARD;
            }
        }

    }

    /**
     * Handlers pass false on paths that proceed or start another request, so the loader stays
     * visible into the next step; every other path passes true and hides it.
     */
    private void dismissLoading(boolean dismissLoading) {
        if (dismissLoading) {
            CardIssuanceManager.getInstance().hideLoader();
        }
    }
}
