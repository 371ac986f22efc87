/*
 * Presenter that connects a verification view and a tenure list view to two request services. Each
 * request method first dismisses the view's dialog. It then sends parameters built by
 * ApiRequestBuilder and passes this presenter as the callback. The response handlers check for
 * success and a non-empty data list, read the state status of the first element, and either drive
 * the view or listener or show a message extracted from the response. All error callbacks go
 * through showError, which resets the view for a retry and displays the error.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.UserVerificationViewController$Exception;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;

public class VerificationPresenter extends ActivityHolder
        implements UserVerificationCallback, ChannelCallback {

    private ActionCallback view;
    private UserVerificationService channelRequest;
    private TenureListView channelListener;

    private DcsVerificationRequester userVerifier;

    /**
     * Leaves channelListener and userVerifier null, so requestVerification and any response path
     * that reaches channelListener need the three-argument constructor.
     */
    public VerificationPresenter(final Activity ACTIVITY, final ActionCallback VIEW) {
        super(ACTIVITY);

        this.view = VIEW;
        this.channelRequest = new UserVerificationService();
    }

    public VerificationPresenter(final Activity ACTIVITY, final ActionCallback VIEW,
                                 final TenureListView CHANNEE_LISTENER) {
        super(ACTIVITY);

        this.view = VIEW;
        this.channelListener = CHANNEE_LISTENER;
        this.channelRequest = new UserVerificationService();
        this.userVerifier = new DcsVerificationRequester();
    }

    /**
     * The user input becomes request params through buildCountParams, and the reply comes back to
     * this presenter as a UserVerificationCallback.
     */
    public void requestVerification(final int userInput) {
        this.view.dismissDialog(activity);
        this.userVerifier.requestVerification(this.activity, ApiRequestBuilder.buildCountParams(this.activity, userInput), this);
    }

    /**
     * Sends the value through channelRequest.verifyUser, with params built by
     * buildParamsWithValue.
     */
    public void requestChannelUpdate(final String tenureChannelValue) {
        this.view.dismissDialog(activity);

        this.channelRequest.verifyUser(this.activity,
                ApiRequestBuilder.buildParamsWithValue(this.activity, tenureChannelValue), this);
    }

    /**
     * Sends only the base params, through channelRequest.resendOtp.
     */
    public void requestTenureChannels() {
        this.view.dismissDialog(activity);
        this.channelRequest.resendOtp(this.activity,
                ApiRequestBuilder.buildBaseParams(this.activity), this);
    }

    @Override
    public void onTenureChannelResponse(TenureChannelResponse response) {
        // onRetry runs first on every response, success or not.
        this.view.onRetry();
        // Tenures are shown only when the response succeeded, the list is non-empty and its first
        // element has non-null tenure channels; every other case falls back to the extracted
        // message.
        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty() &&
                ((TenureChannelResponse.ResponseDataList) response.getResponseDataList().get(0)).getTenureChannels() != null) {
            this.channelListener.showTenures(
                    ((TenureChannelResponse.ResponseDataList) response.getResponseDataList().get(Integer.parseInt("") != 0 ? 0 : 1-1)).getTenureChannels());
        } else {
            String message = DcsResponseMessageExtractor.extract(response);
            // A null extracted message shows nothing beyond the onRetry call above.
            if (message != null) {
                this.view.onMessage(message);
            }
        }
    }

    @Override
    public void onUpdateChannelResponse(UpdateChannelResponse response) {

        this.view.onRetry();

        // Only the first element's status is checked; a match with either of two constants shows
        // the empty state and returns early.
        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {
            if (response.getResponseDataList().get(1-1).getStateStatus() != null) {
                if (response.getResponseDataList().get(
                        Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecoder.xorDecrypt("", 50 - 11))) {
                    this.channelListener.showEmpty();
                    return;
                } else if (response.getResponseDataList().get(
                        Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecoder.xorDecrypt("", 29 * 11))) {
                    this.channelListener.showEmpty();
                    return;
                }
            }
        }

        // Reached for failure, an empty list, a null status or an unmatched status, and in each
        // case the extracted message is shown if not null.
        String message = DcsResponseMessageExtractor.extract(response);
        if (message != null) {
            this.view.onMessage(message);
        }
    }

    public void onVerifyUserResponse(VerifyUserResponse response) {

        // Starts true and is cleared only when the first element's status matches one of two
        // constants, which also calls onComplete.
        boolean isFailed = true;

        try {
            if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null &&
                    !response.getResponseDataList().isEmpty()) {
                if (response.getResponseDataList().get(1-1).getStateStatus() != null) {
                    if (response.getResponseDataList().get(
                            Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecryptor.decrypt(115 - 4, ""))) {
                        isFailed = false;
                        this.view.onComplete();
                    } else if (response.getResponseDataList().get(
                            Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecryptor.decrypt(1161 / 188, ""))) {
                        isFailed = false;
                        this.view.onComplete();
                    }
                }
            }

            // The failure report needs a non-null response status, and it passes that status's
            // response code and user message.
            if (isFailed && response != null && response.getResponseStatus() != null) {
                this.view.onFailure(Integer.parseInt("") != 0 ? 1 : response.getResponseStatus().getResponseCode(),
                        response.getResponseStatus().getUserMessage());
            }

            // Unlike the other handlers, onRetry runs here only on failure.
            if (isFailed) {
                this.view.onRetry();
            }
        } catch (UserVerificationViewController$Exception e) {
        }
    }

    public void onResendOtpResponse(ResendOtpResponse response) {

        // onRetry runs first on every response.
        this.view.onRetry();

        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {
            if (response.getResponseDataList().get(1-1).getStateStatus() != null) {
                if (response.getResponseDataList().get(
                        Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecoder.xorDecrypt("", 1010 / 220))
                        || response.getResponseDataList().get(
                        Integer.parseInt("") != 0 ? 0 : 1-1).getStateStatus().equalsIgnoreCase(StringDecoder.xorDecrypt("", 29 * 63))) {
                    // On a matching status the user message is shown only if both the status and
                    // its message are non-null; onRetry2 runs either way and the method returns
                    // without the fallback message.
                    if (response.getResponseStatus() != null
                            && response.getResponseStatus().getUserMessage() != null) {
                        this.view.onMessage(response.getResponseStatus().getUserMessage());
                    }
                    this.view.onRetry2();
                    return;
                }
            }
        }

        String message = DcsResponseMessageExtractor.extract(response);
        if (message != null) {
            this.view.onMessage(message);
        }
    }

    /**
     * Resets the view with onRetry before showing the error, passing false as the last argument; a
     * caught exception from either call is dropped.
     */
    private void showError(ErrorType errorType, String message) {
        try{
            this.view.onRetry();
        this.view.showError(this.activity, errorType, message, false);}
        catch (UserVerificationViewController$Exception e1) {
        }
    }

    /**
     * Delegates to showError like every other error callback here.
     */
    @Override
    public void onTenureError(ErrorType errorType, String message) {
        try {
            this.showError(errorType, message);
        } catch (UserVerificationViewController$Exception e) {
        }
    }

    @Override
    public void onUpdateError(ErrorType errorType, String message) {
        try {
            this.showError(errorType, message);
        } catch (UserVerificationViewController$Exception e) {
        }
    }

    @Override
    public void onNetworkError(ErrorType errorType, String message) {
        try {
            this.showError(errorType, message);
        } catch (UserVerificationViewController$Exception e) {
        }
    }

    @Override
    public void onServerError(ErrorType errorType, String message) {
        try {
            showError(errorType, message);
        } catch (UserVerificationViewController$Exception e) {
        }
    }


}
