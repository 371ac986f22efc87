/*
 * Drives the credit-score feature. startRequest sends an activity event with this presenter as the
 * callback, so the reply arrives in onResponse. When the map's status entry matches the expected
 * value, Jackson rebinds the map into an McsApiResponse of CreditScoreStatus. A zero response code
 * with a non-empty data list then routes by enrollment: an unenrolled user gets a fresh workflow
 * session that targets ViewCreditScoreActivity, and an enrolled user's status goes to the
 * listener. The workflow callbacks call view.onFinish before they forward anything else.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController$NullPointerException;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CreditScoreController extends SessionPresenter implements
        WorkflowCallback {

    /**
     * Listener that receives every outcome; the same object is also handed to the superclass as
     * its data source.
     */
    private CreditScoreListener view;

	public CreditScoreController(Activity activity, CreditScoreListener dataSource) {
        super(activity, dataSource, StringDecryptor.decrypt(35, ""));
        this.view = dataSource;
	}

    /**
     * The response code and message are not forwarded; the listener only gets onFinish followed by
     * a bare onError.
     */
    @Override
    public void onError(int responseCode, String message) {
        try {
            view.onFinish();
            view.onError();
        } catch (CreditWellnessViewController$NullPointerException e) {
        }
	}

    /**
     * Acts only while a workflow session is active; otherwise the state model is dropped and the
     * listener is not notified.
     */
    public void handleState(StateModel stateModel) {
		if (FlowController.isActive()) {
			FlowController.create((FragmentActivity) activity,
                    this).loadState(stateModel);
            view.onStart2();
		}
	}

    /**
     * The component key is ignored; moving to the next state only calls onFinish on the listener.
     */
    @Override
    public void progressedToNextState(String componentKey) {
		try {
			view.onFinish();
		} catch (CreditWellnessViewController$NullPointerException e) {
		}
	}

    @Override
    public void onUpdateComplete(String result) {
        try {
            view.onFinish();
            view.onUpdateComplete(result);
        } catch (CreditWellnessViewController$NullPointerException e) {
        }
    }

    /**
     * onStart2 runs right after the event is sent, without waiting for the reply that later
     * reaches onResponse or onError.
     */
    public void startRequest() {
        ApiRequestSender.getInstance().sendActivityEventSafely(
                StringDecryptor.decrypt(48, ""),
                activity, this, null);
		view.onStart2();
	}

    @Override
    public void onError(McsApiResponse<?> response) {
		try {
			view.onFinish();
			view.onError();
		} catch (CreditWellnessViewController$NullPointerException e) {
		}
	}

	/**
	 * onFinish and onData run for every call, even with a null map, and only after any enrollment
	 * routing in handleResponse has finished.
	 */
	@Override
    public void onResponse(Map<String, Object> responseParams) {
		if (responseParams != null) {
			String workflowStatus = null;
			if (responseParams.containsKey(StringDecryptor.decrypt(3, ""))) {
				workflowStatus = (String) responseParams.get(StringDecryptor.decrypt(3, ""));
			}

            // If the status key is absent, workflowStatus stays null and equalsIgnoreCase(null)
            // returns false, so parsing is skipped.
            if (StringDecryptor.decrypt(-14, "").equalsIgnoreCase(workflowStatus)) {
				handleResponse(responseParams);
			}
		}
		view.onFinish();
		view.onData(responseParams);
	}

	/**
	 * Any break in the chain skips routing without a signal: a null parse result, a missing
	 * status, a nonzero code, or a null or empty list. Only the first list element is used.
	 */
	private void handleResponse(Map<String, Object> responseParams) {
		McsApiResponse<?> response = parseResponse(responseParams, McsApiResponse.class, CreditScoreStatus.class);
		if (response != null) {
			McsResponseStatus responseStatus = response.getResponseStatus();
			if (responseStatus != null && responseStatus.getResponseCode() == 0) {
				if (response.getResponseDataList() != null) {
					List<?> dataList = response.getResponseDataList();
					if (!dataList.isEmpty()) {
						// The cast relies on parseResponse having bound CreditScoreStatus as the
						// response type parameter.
						CreditScoreStatus creditScoreStatus =
								(CreditScoreStatus)dataList.get(0);
						routeEnrollment(creditScoreStatus);
					}
				}
			}
		}
	}

	private void routeEnrollment(CreditScoreStatus creditScoreStatus) {
		if (!creditScoreStatus.isUserEnrolled()) {
			startCreditScoreFlow();
		} else {
			view.onStatusLoaded(creditScoreStatus);
		}
	}

	/**
	 * An active session is ended first so that only one runs at a time. The settings combine
	 * decoded environment and app ids, the default group id resource, and app and FI tokens from
	 * the deployment configuration. loadState is then called with no state model.
	 */
	private void startCreditScoreFlow() {
        // start the workflow
        FlowController viewController;
        if (FlowController.isActive()) {
            FlowController.endSession();
        }
        WorkFlowSettings workFlowSettings = WorkFlowSettings.create(activity)
                .withEnvironment(StringDecryptor.decrypt(507, ""))
                .withAppId(StringDecryptor.decrypt(943, ""))
                .withMerchantId(activity
                        .getString(R.string.app_default_group_id))
                .appToken(
                        DeploymentConfigHolder.getInstance()
                                .getConfiguration().getAppToken())
                .fiToken(
                        DeploymentConfigHolder.getInstance()
                                .getConfiguration().getFiToken())
                .setTargetClass(ViewCreditScoreActivity.class).build();

        Application application = activity.getApplication();
        // Requires the hosting activity to be a FragmentActivity; any other activity throws
        // ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        viewController = FlowController.create(application,
                fragmentActivity, workFlowSettings,
                new RequestHandlerImpl(activity, ApiRequestSender.getInstance()),
                new CardSummaryRepository(activity,MessageCatalog.getInstance()),
                this);
        viewController.loadState(null);
    }


	/**
	 * Round-trips the map through a JSON string so Jackson can bind it to the generic type
	 * parentClass<responseClass>. For example, McsApiResponse with CreditScoreStatus yields
	 * McsApiResponse<CreditScoreStatus>. Returns null for a null map, or when serialization or
	 * deserialization throws.
	 */
	public McsApiResponse<?> parseResponse(final Map<String, Object> requestParams, final Class<? extends McsApiResponse> parentClass, final Class<?> responseClass) {
		if (requestParams != null) {

            ObjectMapper mapper = createMapper();
			String serializeParams = null;

			try {
				serializeParams = mapper.writeValueAsString(requestParams);
			} catch (JsonProcessingException e) {
				//no-op
			}

			if (serializeParams != null) {
                JavaType javaType = mapper.getTypeFactory().constructParametricType(parentClass, responseClass);

				try {
					return mapper.readValue(serializeParams,
							javaType);
				} catch (IOException e) {
					//no-op
				}
			}
		}
		return null;
	}

	private ObjectMapper createMapper() {
		ObjectMapper mapper = null;
		try {
            mapper = new ObjectMapper();
            // Unknown JSON properties are skipped instead of failing the read, so extra fields in
            // the server map do not make parseResponse return null.
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        } catch (CreditWellnessViewController$NullPointerException e) {
            return null;
        }
		return mapper;
	}


    /**
     * Reads a single feature flag, stored under a decoded key, from the flag store for the given
     * context.
     */
    public static boolean isSettingEnabled(Context context){
        FeatureFlagStore store = FeatureFlagStore.getInstance(context);
        boolean result = store.isFeatureEnabled(StringDecryptor.decrypt(132, ""));
        return result;
    }

	/**
	 * Requests raised by the workflow are accepted and ignored by this presenter.
	 */
	@Override
    public void handleRequest(String key, Map<String, Object> params) {
		// no-op
	}
}
