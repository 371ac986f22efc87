/*
 * Submits the default DCS form through DcsApiClient and passes the outcome on to a
 * DcsResponseCallback.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.DiscardApplicationInteractor$ParseException;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public class CardInfoLoader {

    /**
     * The request uses ApiRequestBuilder's default params, and the result reaches the caller only
     * through callback, not as a return value. A DiscardApplicationInteractor$ParseException
     * thrown while submitting, or by either callback method, is caught and dropped, so the caller
     * gets no further notice of it.
     */
    public void loadCardInfo(Context context, DcsResponseCallback callback) {
        try {
            DcsApiClient.getInstance(context).submitDcsForm(ApiRequestBuilder.buildDefaultParams(context), new ApiCallback<BaseDcsResponse>() {
                @Override
                public void onResponse(BaseDcsResponse response) {
                    try {
                        callback.onDcsResponse(response);
                    } catch (DiscardApplicationInteractor$ParseException e) {
                    }
                }

                @Override
                public void onError(ErrorType type, String error) {
                    try {
                        callback.onDcsError(type, error);
                    } catch (DiscardApplicationInteractor$ParseException e) {
                    }
                }
            });
        } catch (DiscardApplicationInteractor$ParseException e) {
        }
    }
}
