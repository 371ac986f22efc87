/*
 * Sends one payoff request for each card that has an id and has payoff enabled, through a
 * RequestHandler created lazily with this presenter as its callback. Every ApplicationCallbacks
 * method here has an empty body, so responses, progress and errors from those requests get no
 * handling in this class.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.model.OndotCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: MCS: PaymentPayOffPresenter
 */
public class PaymentPayOffPresenter implements ApplicationCallbacks {

    private RequestHandler payOffService;

    public void loadPaymentPayOff(List<OndotCard> ondotCardList, Activity activity) {
        // A null or empty list sends nothing. Null entries, cards without an id and cards with
        // payoff disabled are skipped, so three cards with one disabled produce two requests.
        if((ondotCardList != null) && !ondotCardList.isEmpty()){
            for (OndotCard ondotCard : ondotCardList) {
                if(ondotCard == null || ondotCard.getcardId() == null || !ondotCard.isPaymentPayOffEnabled()) {
                    continue;
                }
                requestPaymentPayOff(ondotCard.getcardId(), activity);
            }
        }
    }

    /**********
     * Process Logic - Call paymentPayoff
     *******************************************************/
    private void requestPaymentPayOff(String serverUrl, Activity activity) {
        // A null app id would throw NullPointerException at the comparison below.
        String currentAppId = AppIdentity.getAppId(activity);

        // Skip the payoff request when there is no app id, unless stub data is enabled
        if ((!currentAppId.equalsIgnoreCase(""))
                || MCSApplicationInstance.getAppContext()
                        .getResources()
                        .getBoolean(R.bool.app_isStubData_enabled)) {
            // Created once, on the first qualifying card, with that call's activity, and reused
            // for later cards and later calls even if a different activity is passed.
            if (payOffService == null) payOffService = new RequestHandler(activity, this);
            Map<String, Object> entityData = new HashMap<>();
            // The card id, received as serverUrl, is the only entry in the request map.
            entityData.put(XorStringDecoder.decodeString("", 56), serverUrl);
            payOffService.handleRequest(XorStringDecoder.decodeString("", 541/161), entityData);
        }
    }

    @Override
    public void updateApplicationInfo() {
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onQuit() {

    }

    @Override
    public void onData(Map<String, Object> entity) {

    }

    @Override
    public void onUpdateComplete(String status) {

    }

    @Override
    public void onUpdateProgress() {

    }
    
    @Override
    public void onError() {

    }

    @Override
    public void onNetworkError(String message) {

    }
 }
