package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

/**
 * The issuance flow's answers beside those of DcsResponseCallback3: a failed duplicate-card check, and the user's
 * pending application (PendingApplicationChecker), which the flow itself doesn't ask for.
 */
public interface CardIssuanceCallback {
    void handleDuplicateError(ErrorType errorType, String errorMsg);

    default void onPendingApplicationLoaded(CheckPendingApplicationsResponse.PendingApplicationInfo info) {
    }

    default void onPendingApplicationLoadFailed() {
    }
}
