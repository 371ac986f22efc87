/*
 * Starts four asynchronous lookups and routes each result or error to a DcsCardCallback: journey
 * type, base response, device location and app reference id. Three of them go through the
 * DcsApiClient singleton. Each passes an anonymous ApiCallback whose onResponse casts the untyped
 * result to the expected response type and hands it to a typed handler. Location goes through an
 * ActionExecutor instead. DcsFlowInitializerInteractor$ParseException from setup or from the
 * callbacks is caught and dropped at each level. The class has no fields, so calls share no state.
 */
package com.beltera.mcs;

import android.content.Context;
import android.location.Location;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.DcsFlowInitializerInteractor$ParseException;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.push.actions.ActionExecutor;

import java.util.Map;

public class DcsRequestHelper {

    /**
     * url is passed unchanged to requestJourneyType, and errors reach cb.onFailure.
     */
    public void fetchJourneyType(Context ctx, String url, DcsCardCallback cb) {
        try {
            DcsApiClient.getInstance(ctx).requestJourneyType(url, new ApiCallback() {
                public void handleResponse(JourneyTypeResponse r) {
                    try { cb.onJourneyTypeReceived(r); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
                @Override
                public void onResponse(Object o) {
                    // Narrows the untyped result to the response type this request produces before
                    // handing it to the typed handler.
                    try { handleResponse((JourneyTypeResponse) o); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
                @Override
                public void onError(ErrorType type, String msg) {
                    try { cb.onFailure(type, msg); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
            });
        } catch (DcsFlowInitializerInteractor$ParseException e) {}
    }

    /**
     * Request parameters are built from ctx by ApiRequestBuilder.buildDeviceParams when the call
     * is made, and errors go to cb.onError rather than onFailure.
     */
    public void fetchBaseResponse(Context ctx, DcsCardCallback cb) {
        try {
            DcsApiClient.getInstance(ctx).requestBaseResponseByParams(ApiRequestBuilder.buildDeviceParams(ctx),
                    new ApiCallback() {
                        public void handleResponse(BaseDcsResponse r) {
                            try { cb.onResponseReceived(r); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                        }
                        @Override
                        public void onResponse(Object o) {
                            try { handleResponse((BaseDcsResponse) o); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                        }
                        @Override
                        public void onError(ErrorType type, String msg) {
                            try { cb.onError(type, msg); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                        }
                    });
        } catch (DcsFlowInitializerInteractor$ParseException e) {}
    }

    public void fetchLocation(Context ctx, DcsCardCallback cb) {
        try {
            // Only this path null-checks cb. A missing location ends through cb.onComplete, not
            // through an error callback.
            ActionExecutor executor = new ActionExecutor(ctx, new ActionExecutor.LocationCallback2() {
                @Override
                public void onLocationFound(Location l) {
                    if(cb != null) cb.onLocationReceived(l);
                }
                @Override
                public void onLocationUnavailable() {
                    if(cb != null)cb.onComplete();
                }
            });
            // Nothing is requested until execute() runs, and results come back through the
            // LocationCallback2 above.
            executor.execute();
        } catch (DcsFlowInitializerInteractor$ParseException e) {}
    }

    /**
     * params is a raw Map handed straight to the client. A failure here is reported as
     * cb.onWarning, so callers treat it as non-fatal unless they choose otherwise.
     */
    public void fetchAppReferenceId(Context ctx, Map params, DcsCardCallback cb) {
        try {
            DcsApiClient.getInstance(ctx).requestAppReferenceId(params, new ApiCallback() {
                public void handleResponse(AppReferenceIdResponse r) {
                    try { cb.onAppReferenceIdReceived(r); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
                @Override
                public void onResponse(Object o) {
                    try { handleResponse((AppReferenceIdResponse) o); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
                @Override
                public void onError(ErrorType type, String msg) {
                    try { cb.onWarning(type, msg); } catch (DcsFlowInitializerInteractor$ParseException e) {}
                }
            });
        } catch (DcsFlowInitializerInteractor$ParseException e) {}
    }
}
