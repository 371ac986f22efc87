/*
 * Asks a loader for pending card applications, sending a signed payload built from the activity,
 * and passes on the result. On success only the first returned entry is stored in the DcsManager
 * singleton and given to the listener, and a null or empty response stores and passes null. An
 * error only notifies the listener and leaves DcsManager unchanged.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

public class PendingApplicationChecker implements PendingApplicationsCallback {

    private Activity activity;
    private CardIssuanceCallback listener;
    private PendingApplicationLoader loader;

    public PendingApplicationChecker(Activity parent, CardIssuanceCallback callback) {

        activity=parent;
        listener = callback;
        loader = new PendingApplicationLoader();

    }

    public void loadPendingApplications()
    {
        // Results come back through this object's onPendingApplicationsChecked or onError.
        loader.checkPendingApplications(activity, ApiRequestBuilder.buildSignedPayloadString(activity), this);
    }

    @Override
    public void onPendingApplicationsChecked(CheckPendingApplicationsResponse response) {

        CheckPendingApplicationsResponse.PendingApplicationInfo pendingAppInfo = null;
        if(response!=null && response.getResponseDataList()!=null && !response.getResponseDataList().isEmpty()){
            pendingAppInfo = response.getResponseDataList().get(0);
        }

        // Runs even when the value is null, which replaces any pending application stored earlier.
        DcsManager.getInstance().setPendingApplicationInfo(pendingAppInfo);

        // A null callback is allowed, and in that case the result is only stored.
        if(listener!=null)
            this.listener.onPendingApplicationLoaded(pendingAppInfo);

    }

    @Override
    public void onError(ErrorType errorType, String errMsg) {

        if(listener!=null)
            listener.onPendingApplicationLoadFailed();

    }
}
