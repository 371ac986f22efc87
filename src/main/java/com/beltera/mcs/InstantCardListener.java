/*
 * Receives the results of instant card info requests: the info when first loaded and when updated,
 * or an ErrorType with a message for errors and for warnings.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

public interface InstantCardListener {
    void onCardInfoLoaded(InstantCardInfoResponse infoResponse);
    void onCardInfoUpdated(InstantCardInfoResponse infoResponse);
    void onError(ErrorType errorType, String errorMessage);
    void onWarning(ErrorType errorType, String warningMessage);
}
