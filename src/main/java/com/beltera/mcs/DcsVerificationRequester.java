/*
 * Asks the issuance server about the verification-code channel through DcsApiClient and passes
 * each answer or error straight to a ChannelCallback. The two requestVerification overloads differ
 * only in their second argument: a tenure string fetches the channels on offer, and a parameter
 * map updates the chosen channel.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;

import java.util.Map;

/**
 * The verification code's channel: the channels the applicant can choose from (by the tenure asked), and the
 * channel chosen, to which the server then sends the code.
 */
public class DcsVerificationRequester {

    /**
     * Success goes to onTenureChannelResponse and failure to onTenureError. A literal null as the
     * second argument matches both overloads and does not compile without a cast.
     */
    public void requestVerification(Context context, String tenure, ChannelCallback callback) {
        DcsApiClient.getInstance(context).requestTenureChannel(tenure, new ApiCallback<TenureChannelResponse>() {
            @Override
            public void onResponse(TenureChannelResponse response) {
                callback.onTenureChannelResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onTenureError(errorType, errorMessage);
            }
        });
    }

    public void requestVerification(Context context, Map<String, String> params, ChannelCallback callback) {
        DcsApiClient.getInstance(context).updateChannel(params, new ApiCallback<UpdateChannelResponse>() {
            @Override
            public void onResponse(UpdateChannelResponse response) {
                callback.onUpdateChannelResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onUpdateError(errorType, errorMessage);
            }
        });
    }
}
