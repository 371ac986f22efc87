/*
 * Receives the outcome of an app reference id request: either its response, or an error type with
 * a message.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;

public interface AppReferenceIdCallback {
    void onAppReferenceIdReceived(AppReferenceIdResponse response);
    void onError(ErrorType errorType, String errorMessage);
}
