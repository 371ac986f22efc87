/*
 * Callback receiving an app reference id response, plus ErrorCallback's error methods.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;

public interface AppReferenceIdCallback2 extends ErrorCallback {
	void onAppReferenceIdResponse(AppReferenceIdResponse appReferenceIdResponse);
}
