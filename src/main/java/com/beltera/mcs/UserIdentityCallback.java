/*
 * Receives the results of two user identification steps, fetching identification data and
 * submitting identity, each with its own success method and its own error method taking an error
 * type and message.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;

public interface UserIdentityCallback {
    void onIdentificationReceived(UserIdentificationResponse response);
    void onIdentitySubmitted(UserIdentitySubmitResponse response);
    void onIdentificationError(ErrorType errorType, String errorMessage);
    void onSubmitError(ErrorType errorType, String errorMessage);
}
