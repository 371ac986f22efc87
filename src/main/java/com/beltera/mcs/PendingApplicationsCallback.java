/*
 * Receives the outcome of a pending-applications check: either the response, or an error type with
 * a message.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

public interface PendingApplicationsCallback {

    void onPendingApplicationsChecked(CheckPendingApplicationsResponse response);

    void onError(ErrorType error, String message);

}
