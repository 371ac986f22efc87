package com.beltera.mcs;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives one server-driven workflow (one session at a time): sends the workflow's request and each
 * submitted state to the server, turns the server's answer into the next state and opens the
 * screen or popup that shows it, and tells the caller's callback how the workflow goes.
 */
public class FlowController implements ResponseCallback {

    private static FlowController instance;

    private final Application application;
    private final WorkFlowSettings settings;
    private final RequestHandler2 requestHandler;
    private final ResponseStateMapper stateMapper;
    private FragmentActivity activity;
    private WorkflowCallback callback;

    private FlowController(Application application, FragmentActivity activity, WorkFlowSettings settings,
                           RequestHandler2 requestHandler, CardDataSource dataSource, WorkflowCallback callback) {
        this.application = application;
        this.activity = activity;
        this.settings = settings;
        this.requestHandler = requestHandler;
        this.stateMapper = new ResponseStateMapper(dataSource, settings);
        this.callback = callback;
    }

    /** Starts a new workflow session, ending any earlier one. */
    public static synchronized FlowController create(Application application, FragmentActivity activity, WorkFlowSettings settings,
                                                     RequestHandler2 requestHandler, CardDataSource dataSource, WorkflowCallback callback) {
        instance = new FlowController(application, activity, settings, requestHandler, dataSource, callback);
        return instance;
    }

    /** @return the running session, now reporting to this screen and callback */
    public static synchronized FlowController create(FragmentActivity activity, WorkflowCallback callback) {
        if (instance != null) {
            instance.activity = activity;
            instance.callback = callback;
        }
        return instance;
    }

    public static synchronized boolean isActive() {
        return instance != null;
    }

    public static synchronized void endSession() {
        instance = null;
    }

    /**
     * Sends the workflow's request (with no state) or the values entered for a state to the server.
     */
    public void start(StateModel stateModel) {
        Map<String, Object> message = new HashMap<>();
        if (settings.getExtras() != null) {
            message.putAll(settings.getExtras());
        }
        if (stateModel != null) {
            Map<String, Object> values = new HashMap<>();
            List<StateParameterModel> parameters = stateModel.getStateParameterList();
            if (parameters != null) {
                for (StateParameterModel parameter : parameters) {
                    values.put(String.valueOf(parameter.getStateParamId()), parameter.getValue());
                }
            }
            message.put("stateId", stateModel.getStateId());
            message.put("stateParams", values);
        }
        requestHandler.execute(settings.getAppId(), message, this);
    }

    public void loadState(StateModel stateModel) {
        start(stateModel);
    }

    /**
     * Reads the server's answer: an error status goes to the callback; otherwise the next state is
     * shown, and a completed workflow ends the session.
     */
    @Override
    public void onResponse(Map<String, Object> data) {
        McsApiResponse<?> response = stateMapper.parseResponse(data, McsApiResponse.class, StateMachineResponseData.class);
        McsResponseStatus status = response == null ? null : response.getResponseStatus();
        if (status == null || status.getResponseCode() != 0) {
            if (callback != null) {
                callback.onError(response);
            }
            return;
        }
        State state = stateMapper.resolveState((List<StateMachineResponseData>) response.getResponseDataList(),
                settings.getMerchantId(), settings.getMerchantId());
        if (state == null) {
            if (callback != null) {
                callback.onError(response);
            }
            return;
        }
        if (callback != null) {
            callback.onResponse(data);
            callback.progressedToNextState(state.isOperationCompleted() ? state.getFinalStatus() : state.getStateName());
        }
        if (activity != null) {
            new ScreenNavigator(activity, settings, null).navigate(activity, state, settings);
        }
        if (state.isOperationCompleted()) {
            endSession();
        }
    }

    @Override
    public void onError(int responseCode, String responseString) {
        if (callback != null) {
            callback.onError(responseCode, responseString);
        }
    }
}
