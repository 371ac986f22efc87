/*
 * Drives the start of a card-issuance journey: public entry points show a loading dialog and ask a
 * DcsRequestHelper for data, passing this presenter as the callback. Each callback then either
 * makes the next request, opens a screen through the DcsNavigator, or shows an error through
 * ActivityCallbacks. restartFlow fetches a location and then calls checkResumeJourney, which
 * either reopens the flow at once or fetches a base response first; both paths end in startFlow,
 * whose reference-id answer picks a new journey or the resume menu. Shared state lives in the
 * DcsManager and CardIssuanceManager singletons and in the activity field, which resumeJourney
 * replaces.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.DcsFlowInitializeController$ArrayOutOfBoundsException;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu.ResumeMenuActivity;
import com.beltera.mcs.views.BaseActivity2;

import java.util.List;

public class DcsFlowPresenter implements DcsCardCallback {

    private ActivityCallbacks view;
    private DcsRequestHelper flowLoader;
    /**
     * Replaced by resumeJourney; callbacks, the loading check in checkResumeJourney and error
     * display all use whatever activity is stored here when they run.
     */
    private Activity activity;
    private DcsNavigator journeyHandler;

    public DcsFlowPresenter(Activity activity, ActivityCallbacks view, DcsNavigator journeyHandler) {
        this.activity = activity;
        this.view = view;
        this.journeyHandler = journeyHandler;
        this.flowLoader = new DcsRequestHelper();
    }

    public void startFlow(Context activity, boolean isCards) {
        // The passed context must be an Activity, since it is cast before the check, while the
        // dialog itself is shown on the stored activity.
        if (!isLoadingShowing((Activity) activity)) {
            this.view.showDcsLoadingView(this.activity);
        }
        // The answer is handled in onAppReferenceIdReceived.
        this.flowLoader.fetchAppReferenceId(activity, ApiRequestBuilder.buildFlagParams(activity, isCards), this);
    }

    public void checkResumeJourney(Context activity) {
        try {
            // A journey already in progress skips the base-response request and goes straight to
            // openNextScreen; otherwise onResponseReceived marks the flow started and then opens
            // it.
            if (DcsManager.getInstance().isJourneyInProgress()) {
                openNextScreen(activity);
            } else {
                if (!isLoadingShowing(this.activity)) {
                    this.view.showDcsLoadingView(this.activity);
                }
                this.flowLoader.fetchBaseResponse(activity, this);
            }
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    public void restartFlow(Context activity) {
        // Shown without the isLoadingShowing check used by the other entry points; the location
        // result arrives in onLocationReceived.
        this.view.showDcsLoadingView(this.activity);
        this.flowLoader.fetchLocation(activity, this);
    }

    private void openNextScreen(Context activity) {
        try {
            // Both branches start the same flow with isCards true; only the token passed differs,
            // chosen by whether the device runs Android 11 (API 30) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startFlowWithSchedule(activity, XorStringDecoder.decodeString("l`kb~{w:eseupihurp1RDCG[UNHFLUEY@LJBB", 525));
            } else {
                startFlowWithSchedule(activity, XorStringDecoder.decodeString("dhczfco\"}k}}xa`}zx9J\\[_CMVPND]PPDRB", 5));
            }
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onWarning(ErrorType type, String message) {
        try {
            showError(type, message, R.string.app_global_serverUnreachable_text);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    private void startFlowWithSchedule(Context activity, String token) {
        try {
            startFlow(activity, true);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    public void resumeJourney(Activity activity, JourneyType type) {
        // Storing the activity first makes onJourneyTypeReceived navigate and show errors on this
        // new activity.
        this.activity = activity;
        this.flowLoader.fetchJourneyType(this.activity, type.getString(), this);
    }

    public boolean isLoadingShowing(Activity activity) {
        Dialog dialog = getLoadingDialog(activity);
        // False when there is no activity or no progress dialog; a non-null activity must be a
        // BaseActivity2 for the cast in getLoadingDialog.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onFailure(ErrorType type, String message) {
        this.view.dismissDcsLoadingView();
        // Unlike showError, the message is shown as given, even for network errors.
        this.view.showDcsError(this.activity, type, message, false);
    }

    private Dialog getLoadingDialog(Activity activity) {
        Dialog dialog = null;
        if(activity != null){
            dialog = ((BaseActivity2)activity).getProgressDialog();
        }

        return dialog;
    }

    @Override
    public void onJourneyTypeReceived(JourneyTypeResponse response) {
        // Only the first entry of the list is used; a null response, a null list or an empty list
        // all take the error branch.
        if (response != null
                    && response.getResponseDataList() != null
                    && !response.getResponseDataList().isEmpty()) {

            JourneyTypeResponse.Content journeyTypeResponse =
                    response.getResponseDataList().get(0);

            DcsManager.getInstance()
                    .setResumeExpiryTime(journeyTypeResponse.getResumeExpiryTime());
            DcsManager.getInstance()
                    .setJourneyExitMenuEnabled(journeyTypeResponse.isJourneyExitMenuEnabled());
            DcsManager.getInstance()
                    .setJourneyExitMenuOptions(journeyTypeResponse.getJourneyExitMenuOptionList());

            journeyHandler.navigateTo(activity, journeyTypeResponse);
        } else {

            // Failure clears the card-issuance state kept in CardIssuanceManager before the server
            // error is shown.
            CardIssuanceManager.getInstance().reset();

            String message = DcsResponseMessageExtractor.extract(response);

            this.view.showDcsError(this.activity,
                    ErrorType.SERVER_ERROR, message, false);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        try {
            DcsManager.getInstance().setLocation(location);
            checkResumeJourney((Context) activity);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onComplete() {
        try {
            checkResumeJourney((Context) activity);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onResponseReceived(BaseDcsResponse response) {
        try {
            DcsManager.getInstance().setFlowStarted(true);
            openNextScreen((Context) activity);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onError(ErrorType type, String message) {
        try {
            showError(type, message, R.string.app_global_serverUnreachable_text);
        } catch (DcsFlowInitializeController$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onAppReferenceIdReceived(AppReferenceIdResponse response) {
        // Stays false on every path except a non-empty reference id on a new application, and
        // decides at the end whether the loading view is dismissed.
        boolean isNewApplication = false;

        if (response != null
                && response.getResponseDataList() != null
                && !response.getResponseDataList().isEmpty()) {

            isNewApplication = response.getResponseDataList().get(0).isNewApplication();
            String applicationReferenceId =
                    response.getResponseDataList().get(0).getApplicationReferenceId();

            // An empty id shows no error: isNewApplication is reset, so only the loading view is
            // dismissed.
            if (!TextUtils.isEmpty(applicationReferenceId)) {
                DcsManager.getInstance().saveApplicationReferenceId(this.activity,
                        applicationReferenceId);
                DcsManager.getInstance().setUserType(DcsManager.USER_TYPE.APPLICANT);

                if (isNewApplication) {
                    // New applications navigate with no journey data and leave the loading view
                    // up; existing ones open ResumeMenuActivity and the loading view is dismissed
                    // below.
                    journeyHandler.navigateTo(activity, (DcsNavigationData) null);
                } else {
                    Intent intent =
                            new Intent(activity, ResumeMenuActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                isNewApplication = false;
            }
        } else {
            String message = DcsResponseMessageExtractor.extract(response);

            // If no message can be extracted, no error is shown and only the loading view is
            // dismissed.
            if (message != null) {
                view.showDcsError(activity,
                        ErrorType.SERVER_ERROR, message, false);
            }
        }

        // Example: a reference id with isNewApplication true keeps the dialog showing; a false
        // flag, an empty id or a failed response all dismiss it.
        if (!isNewApplication) {
            this.view.dismissDcsLoadingView();
        }

    }

    /**
     * Dismisses the loading view, then shows the error; for NETWORK_ERROR the given message is
     * replaced by the string resource, so onWarning and onError both show the server-unreachable
     * text whatever message arrived.
     */
    private void showError(ErrorType type, String defaultMessage, int serverUnreachableResource) {
        this.view.dismissDcsLoadingView();

        if (type == ErrorType.NETWORK_ERROR) {
            defaultMessage = this.activity.getString(serverUnreachableResource);
        }

        this.view.showDcsError(this.activity, type, defaultMessage, false);
    }

}
