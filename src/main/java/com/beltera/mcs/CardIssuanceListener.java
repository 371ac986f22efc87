/*
 * Callback contract for card issuance: implementers receive server errors and form errors as an
 * ErrorType with a message, a dynamic form to show, or a finished DCS response.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

public interface CardIssuanceListener {
    void onServerError(ErrorType error, String message);
    void onFormError(ErrorType error, String message);
    void onDynamicForm(DynamicFormResponse dynamicFormResponse);
    void onDcsResponse(BaseDcsResponse baseDcsResponse);
}
