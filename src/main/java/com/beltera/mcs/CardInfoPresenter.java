/*
 * Fetches instant card information through CardInfoFetcher and turns each result into calls on an
 * InstantCardInfoCallback. The presenter passes itself to the fetcher as the listener, so fetch
 * results come back to its listener methods. The activity inherited from ActivityHolder is used
 * for requests, error display and navigation. requestCardInfo starts a card-info fetch,
 * setActivity swaps the activity and starts a card-status fetch, and only the first entry of a
 * response's data list is ever used.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuanceViewController$IOException;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;

public class CardInfoPresenter extends ActivityHolder implements InstantCardListener {

    private CardInfoFetcher fetcher;
    private InstantCardInfoCallback callback;

    public CardInfoPresenter(Activity activity, InstantCardInfoCallback callback) {
        super(activity);
        this.callback = callback;
        fetcher = new CardInfoFetcher();
    }

    /**
     * autofire goes into the request flags built by ApiRequestBuilder.buildFlagParams.
     */
    public void requestCardInfo(boolean autofire) {
        fetcher.fetchCardInfo(activity, ApiRequestBuilder.buildFlagParams(activity, autofire), this);
    }

    /**
     * A successful response with a non-null first entry always stores that entry in DcsManager and
     * navigates, even when the policy matches neither decoded value; policy then stays null and
     * presented stays false. Any other response only forwards a non-null extracted message.
     * onCardInfoChecked then receives presented, unless an
     * InstantIssuanceViewController$IOException skips it.
     */
    @Override
    public void onCardInfoUpdated(InstantCardInfoResponse response) {
        try {
            boolean presented = false;
            if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
                DcsUiConstants.CARD_ISSUANCE_POLICY policy = null;
                String cardIssuancePolicy = response.getResponseDataList().get(0).getCardIssuancePolicy();

                // Matching ignores case: the first decoded value selects ALTERNATE, the second
                // STANDARD.
                if (cardIssuancePolicy != null && (cardIssuancePolicy.equalsIgnoreCase(XorStringDecoder.decodeString("", 25)) || cardIssuancePolicy.equalsIgnoreCase(XorStringDecoder.decodeString("", 2337)))) {
                    if (cardIssuancePolicy.equalsIgnoreCase(XorStringDecoder.decodeString("", 25))) {
                        policy = DcsUiConstants.CARD_ISSUANCE_POLICY.ALTERNATE;
                    } else if (cardIssuancePolicy.equalsIgnoreCase(XorStringDecoder.decodeString("", 2337))) {
                        policy = DcsUiConstants.CARD_ISSUANCE_POLICY.STANDARD;
                    }
                    presented = true;
                }

                DcsManager.getInstance().setCardInfo(response.getResponseDataList().get(0));
                CardIssuanceNavigator.navigate(activity, policy);
            } else {
                String message = DcsResponseMessageExtractor.extract(response);
                if (message != null) callback.onMessage(message);
            }

            callback.onCardInfoChecked(presented);
        } catch (InstantIssuanceViewController$IOException e) {
        }
    }

    /**
     * Reports the check as not presented before showing the error; unlike onWarning, data is not
     * cleared.
     */
    @Override
    public void onError(ErrorType errorType, String shortMessage) {
        callback.onCardInfoChecked(false);
        callback.showError(activity, errorType, shortMessage, false);
    }

    /**
     * Clears data and reports the error, but does not call onCardInfoChecked.
     */
    @Override
    public void onWarning(ErrorType errorType, String shortMessage) {
        callback.onDataCleared();
        callback.onCardInfoError(errorType, shortMessage);
        callback.showError(activity, errorType, shortMessage, false);
    }

    /**
     * The activity is replaced before fetching, so the status request and later navigation use the
     * new one.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        fetcher.fetchCardStatus(this.activity, ApiRequestBuilder.buildUserParams(this.activity), this);
    }

    /**
     * A successful response hands its first entry to the callback; otherwise the extracted
     * message, if any, is forwarded and onDataCleared is called.
     */
    @Override
    public void onCardInfoLoaded(InstantCardInfoResponse response) {
        boolean reset = false;
        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
            callback.onCardInfoLoaded(response.getResponseDataList().get(0));
        } else {
            String message = DcsResponseMessageExtractor.extract(response);
            if (message != null) callback.onMessage(message);
            reset = true;
        }

        if (reset) {
            callback.onDataCleared();
        }
    }
}
