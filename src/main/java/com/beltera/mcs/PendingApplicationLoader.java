/*
 * Sends the pending-applications check with the given payload through the shared issuance API
 * client. A response goes on to onPendingApplicationsChecked, and a failure goes to onError with
 * its error type and message.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

/**
 * Asks the issuance server for the user's applications that are not finished.
 */
public class PendingApplicationLoader {

    public void checkPendingApplications(Context context, String payload, PendingApplicationsCallback callback) {
        // The anonymous callback only relays, so what to do with an empty response is up to the
        // caller's callback.
        DcsApiClient.getInstance(context).checkPendingApplications(payload, new ApiCallback<CheckPendingApplicationsResponse>() {
            @Override
            public void onResponse(CheckPendingApplicationsResponse response) {
                callback.onPendingApplicationsChecked(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onError(errorType, errorMessage);
            }
        });
    }
}
