package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;

public interface PaymentErrorCallback {

/**
 * Called when a card issuance response is received.
 *@param response Card issuance response*/

    void onCardIssuanceResponse(DcsResponse response);


/**
 * Called when an error occurs.
 * @param errorType Type of error
 * @param message Error message*/

    void onCardIssuanceError(ErrorType errorType, String message);
}
