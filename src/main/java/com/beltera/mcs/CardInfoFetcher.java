/*
 * Asks the API client for instant-card information and relays the answer to a listener, keeping no
 * state between calls. Each method gets the client singleton for the given context and passes the
 * request parameters through unchanged. It supplies a callback that maps success and failure onto
 * listener methods. The two methods differ in the client call they make and in which listener
 * methods they use: a load reports failures as warnings, while a status request reports them as
 * errors.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.InstantIssuanceInteractor$Exception;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

import java.util.Map;

public class CardInfoFetcher {



    /**
     * Sends a successful response to onCardInfoLoaded and a failure to onWarning, with the
     * client's error type and message. If any of these calls throws the caught exception type,
     * nothing further is reported.
     */
    public void fetchCardInfo(Context context, Map<String,String> params, InstantCardListener listener){

        try {
            DcsApiClient.getInstance(context)
                    .fetchInstantCardInfo(params, new ApiCallback<InstantCardInfoResponse>() {
                        @Override
                        public void onResponse(InstantCardInfoResponse response) {
                            try {
                                listener.onCardInfoLoaded(response);
                            } catch (InstantIssuanceInteractor$Exception unused) {
                            }
                        }

                        @Override
                        public void onError(ErrorType code, String message) {
                            try {
                                listener.onWarning(code, message);
                            } catch (InstantIssuanceInteractor$Exception unused) {
                            }
                        }
                    });
        } catch (InstantIssuanceInteractor$Exception unused) {

        }
    }

    /**
     * Uses the client's request call instead, sending a response to onCardInfoUpdated and a
     * failure to onError.
     */
    public void fetchCardStatus(Context context, Map<String,String> params, InstantCardListener listener){

        try {
            DcsApiClient.getInstance(context)
                    .requestInstantCardInfo(params, new ApiCallback<InstantCardInfoResponse>() {
                        @Override
                        public void onResponse(InstantCardInfoResponse response) {
                            try {
                                listener.onCardInfoUpdated(response);
                            } catch (InstantIssuanceInteractor$Exception unused) {
                            }
                        }

                        @Override
                        public void onError(ErrorType code, String message) {
                            try {
                                listener.onError(code, message);
                            } catch (InstantIssuanceInteractor$Exception unused) {
                            }
                        }
                    });
        } catch (InstantIssuanceInteractor$Exception unused) {

        }

    }
}
