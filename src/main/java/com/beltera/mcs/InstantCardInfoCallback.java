/*
 * Callbacks for instant card info: a check result flag, an error with its endpoint, the loaded
 * data, and the clearing of data.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

public interface InstantCardInfoCallback extends ErrorCallback {

	void onCardInfoChecked(boolean bSuccess);
	void onCardInfoError(ErrorType errorType, String apiEndPoint);
	void onCardInfoLoaded(InstantCardInfoResponse.ResponseDataList instantCardInfo);
	void onDataCleared();

}
