/*
 * Receives the results of card-issuance calls, with one method per kind of outcome. Errors,
 * failures and warnings arrive as an ErrorType plus a text value. The other methods deliver a
 * reference-id response, a journey-type response, a generic response, a location, or completion.
 */
package com.beltera.mcs;

import android.location.Location;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;

public interface DcsCardCallback {

    void onError(ErrorType errorType, String errorValue);
    void onAppReferenceIdReceived(AppReferenceIdResponse res);
    void onResponseReceived(BaseDcsResponse resp);
    void onComplete();
    void onLocationReceived(Location location);
    void onJourneyTypeReceived(JourneyTypeResponse res);
    void onFailure(ErrorType errorType, String error);
    void onWarning(ErrorType errorType, String error);

}
