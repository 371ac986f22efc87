/*
 * Sends the provisioningStatus event through an ApiRequestSender with an empty parameter map and
 * turns the reply into a StatusCallback result. The check succeeds only when the response's
 * responseCode reads "0"; otherwise it fails with a CardAppError. One instance is shared, and it
 * is replaced whenever getInstance is called with a different sender.
 */
package com.beltera.mcs.sdk.internal.helper;

import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.sdk.CardAppError;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the card-services server whether the signed-in subscriber's cards are provisioned, for a sign-in that finds
 * no card stored on the device; the answer's result code 0 is a success.
 */
public class ProvisioningStatusHelper {

    public interface StatusCallback {
        void onSuccess();

        void onFailure(CardAppError appError);
    }

    static final String EVENT_PROVISIONING_STATUS = "provisioningStatus";

    private static ProvisioningStatusHelper instance;
    private final ApiRequestSender sender;

    private ProvisioningStatusHelper(ApiRequestSender sender) {
        this.sender = sender;
    }

    public static synchronized ProvisioningStatusHelper getInstance(ApiRequestSender sender) {
        // Senders are compared by reference, so passing another sender object replaces the shared
        // instance, while callers holding the old one keep using the old sender.
        if (instance == null || instance.sender != sender) {
            instance = new ProvisioningStatusHelper(sender);
        }
        return instance;
    }

    public void checkStatus(StatusCallback callback) {
        sender.reportByContext(EVENT_PROVISIONING_STATUS, MCSApplicationInstance.getAppContext(), new ResponseListener() {
            @Override
            public void onResponse(Map<String, Object> response) {
                Object code = response == null ? null : response.get("responseCode");
                // Compares the text form, so an Integer 0 and the string "0" both count; a null
                // response or a missing code leads to failure, and so does a code of 5.
                if (code != null && "0".equals(code.toString())) {
                    callback.onSuccess();
                } else {
                    // Code -1 marks a reply that arrived but was not a success; the message is the
                    // whole response map as text, or "null".
                    callback.onFailure(new CardAppError(-1, String.valueOf(response)));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Transport errors pass the sender's own code and message straight to the
                // callback.
                callback.onFailure(new CardAppError(errorCode, errorMessage));
            }

            @Override
            public void onMessage(String message) {
            }
        }, new HashMap<>());
    }
}
