/*
 * Receives the outcome of a DCS call: the response, or an error type with its endpoint.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public interface DcsResponseCallback {

	void onDcsResponse(BaseDcsResponse dcsResponse);

	void onDcsError(ErrorType errorType, String apiEndpoint);

}
