/*
 * Relays the two identification calls to DcsApiClient: one fetches the names the applicant chooses
 * from, and the other sends the choice. Each call turns the client's ApiCallback into the matching
 * pair of UserIdentityCallback methods, so success and failure arrive through separate methods for
 * each call. The class keeps no state between calls.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;

import java.util.Map;

/**
 * The identification step: the names the applicant picks their own from, and the name picked.
 */
public class IdentificationController {

    public void requestIdentification(Context context, Map<String, String> params, UserIdentityCallback callback) {
        // Success goes to onIdentificationReceived, and failure goes to onIdentificationError with
        // the client's error type and message.
        DcsApiClient.getInstance(context).requestUserIdentification(params, new ApiCallback<UserIdentificationResponse>() {
            @Override
            public void onResponse(UserIdentificationResponse response) {
                callback.onIdentificationReceived(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onIdentificationError(errorType, errorMessage);
            }
        });
    }

    public void submitIdentity(Context context, Map<String, String> params, UserIdentityCallback callback) {
        // This follows the same pattern as the request above, using onIdentitySubmitted and
        // onSubmitError.
        DcsApiClient.getInstance(context).submitUserIdentity(params, new ApiCallback<UserIdentitySubmitResponse>() {
            @Override
            public void onResponse(UserIdentitySubmitResponse response) {
                callback.onIdentitySubmitted(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onSubmitError(errorType, errorMessage);
            }
        });
    }
}
