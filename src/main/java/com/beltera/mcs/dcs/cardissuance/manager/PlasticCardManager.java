/*
 * Sends the user parameters built by ApiRequestBuilder through DcsApiClient. A response that
 * DcsResponseChecker accepts advances the journey through CardIssuanceManager.continueFlow with
 * the caller's listener, which hears onFinished once the next step releases the loader. A rejected
 * response becomes a SERVER_ERROR carrying the message that DcsResponseMessageExtractor pulls out,
 * and it goes through the same onError as a transport failure.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

import android.app.Activity;

import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.ApiRequestBuilder;
import com.beltera.mcs.DcsResponseChecker;
import com.beltera.mcs.DcsResponseMessageExtractor;
import com.beltera.mcs.PlasticCardListener;
import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

/**
 * Asks the issuance server to mail the applicant a plastic card to the address shown; the journey then goes on.
 */
public class PlasticCardManager {

    private static PlasticCardManager instance;

    public static synchronized PlasticCardManager getInstance() {
        if (instance == null) {
            instance = new PlasticCardManager();
        }
        return instance;
    }

    public void requestPlasticCard(Activity activity, PlasticCardListener listener) {
        DcsApiClient.getInstance(activity).requestBaseResponseByParams(ApiRequestBuilder.buildUserParams(activity),
                new ApiCallback<BaseDcsResponse>() {
                    @Override
                    public void onResponse(BaseDcsResponse response) {
                        if (DcsResponseChecker.isSuccessful(response)) {
                            CardIssuanceManager.getInstance().continueFlow(activity, listener);
                        } else {
                            // onEmptyCallback runs before the shared error path, so on a rejected
                            // response the listener gets onEmptyCallback and then onFinished.
                            listener.onEmptyCallback();
                            onError(ErrorType.SERVER_ERROR, DcsResponseMessageExtractor.extract(response));
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMessage) {
                        // The caller is released directly here, because continueFlow was not
                        // reached and so no step will release it.
                        listener.onFinished();
                        CardIssuanceManager.getInstance().showDcsError(activity, errorType, errorMessage, false);
                    }
                });
    }
}
