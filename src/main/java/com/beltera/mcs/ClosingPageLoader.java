/*
 * Requests closing-page data for a given type through the shared DcsApiClient instance and relays
 * the outcome to a ClosingPageCallback. A successful ClosingPageResponse goes to
 * onClosingPageResponse, and a failure goes to onErrorReceived with its ErrorType and message. The
 * request itself and each relay sit in try blocks that catch
 * ClosingPageInteractor.NullPointerException and discard it.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.ClosingPageInteractor;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public class ClosingPageLoader{

    /**
     * The callback is never called directly here; it is reached only through the ApiCallback
     * passed to requestClosingPage, one method per outcome.
     */
    public void loadClosingPage(Context context, int type, ClosingPageCallback callback){
        try {
            DcsApiClient.getInstance(context)
                    .requestClosingPage(type, new ApiCallback<ClosingPageResponse>() {
                        @Override
                        public void onResponse(ClosingPageResponse response) {
                            try {
                                callback.onClosingPageResponse(response);
                            } catch (ClosingPageInteractor.NullPointerException e) {}
                        }

                        @Override
                        public void onError(ErrorType errorType, String errorMessage) {
                            try {
                                callback.onErrorReceived(errorType, errorMessage);
                            } catch (ClosingPageInteractor.NullPointerException e) {}
                        }
                    });
        } catch (ClosingPageInteractor.NullPointerException e) {}
    }
}
