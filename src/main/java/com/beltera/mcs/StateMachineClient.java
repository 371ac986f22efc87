/*
 * Builds the request map for a workflow state and submits it, routing the reply to a callback.
 * buildStateParams puts a State's id beside the output of buildParameterMap, which fills each
 * parameter from its own value or, when a LoginRequest is given, from login and user data.
 * submitState assembles WorkFlowSettings through a fixed chain of builder steps. It then has a
 * ResponseStateMapper send the map and parse an McsApiResponse, and calls at most one callback
 * method. Nothing is kept between calls.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.CardDetailFragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for submitting state parameters to the state machine.
 */
public final class StateMachineClient {

    /**
     * Callback interface for state machine responses.
     */
    public interface StateMachineCallback {
        /**
         * Called when the state machine operation completes successfully.
         */
        void onCompleted();

        /**
         * Called when the state machine returns a non-zero response code.
         *
         * @param status the error status
         */
        void onError(McsResponseStatus status);

        /**
         * Called when the operation is not completed yet and the next state is known.
         *
         * @param state  the next state
         * @param status the response status
         */
        void onStateChanged(State state, McsResponseStatus status);
    }

    /**
     * Build a nested map containing the current state and its parameters.
     */
    public static HashMap<String, Object> buildStateParams(Context context, State state, LoginRequest loginRequest) {
        HashMap<String, Object> stateMap = new HashMap<>();
        // A null state still yields a one-entry map whose single key holds null, rather than an
        // empty map.
        if (state == null) {
            stateMap.put(StringDecryptor.decrypt(555, ""), null);
            return stateMap;
        }

        stateMap.put(StringDecryptor.decrypt(925, ""), state.getStateId());
        // The parameters nest under their own key, so the result is two levels deep: the state id
        // beside a map of parameter id to value.
        HashMap<String, Object> stateParams = StateMachineClient.buildParameterMap(context, state.getStateParameterList(), loginRequest);
        stateMap.put(StringDecryptor.decrypt(52, ""), stateParams);

        return stateMap;
    }

    /**
     * Convert the list of state parameters into a map keyed by parameter id.
     */
    public static HashMap<String, Object> buildParameterMap(Context context,
            List<StateParameter> parameterList, LoginRequest loginRequest) {
        HashMap<String, Object> out = new HashMap<>();
        if (parameterList == null) {
            return out;
        }

        for (StateParameter p : parameterList) {
            String key = p.getStateParamKey();
            // Map keys are the parameter ids as strings, so a parameter with id 7 is stored under
            // "7"; if two parameters share an id, the later one overwrites the earlier.
            String id = String.valueOf(p.getStateParamId());
            // Without a login request every parameter keeps its own value; the key-based
            // substitutions below apply only when one is given.
            if (loginRequest == null) {
                out.put(id, p.getValue());
            } else {
                // Keys are matched case-insensitively, and the first matching branch wins.
                if (StringDecoder.decode("", 53).equalsIgnoreCase(key)) {
                    // Subscriber credentials come from the user model
                    MCSUserModel userModel = MCSUserModel.getSharedInstance(context);
                    String authToken = userModel.getUniqueSubscriberCredentials();
                    // The subscriber credential is URL-decoded before it is stored.
                    String decodedToken = OnDotApiUtils.urlDecode(authToken);
                    out.put(id, decodedToken);
                } else if (StringDecoder.decode("", 1155).equalsIgnoreCase(key)) {
                    // For example, a parameter with id 7 whose key matches here stores
                    // loginRequest.getUserName() under "7", discarding its own value.
                    out.put(id, loginRequest.getUserName());
                } else if (StringDecoder.decode("", 49).equalsIgnoreCase(key)) {
                    out.put(id, loginRequest.getPassword());
                } else if (StringDecoder.decode("", 637).equalsIgnoreCase(key)) {
                    // The device id is added only when a password is present; otherwise this
                    // parameter's id is left out of the map entirely.
                    if (!TextUtils.isEmpty(loginRequest.getPassword())) {
                        out.put(id, OnDotApiUtils.getDeviceId(context));
                    }
                } else if (StringDecoder.decode("", 25).equalsIgnoreCase(key)) {
                    out.put(id, loginRequest.getAuthCode());
                } else if (StringDecoder.decode("", -45).equalsIgnoreCase(key)) {
                    out.put(id, loginRequest.getLoginId());
                } else {
                    // Parameters whose key matches none of the branches fall back to their own
                    // value.
                    out.put(id, p.getValue());
                }
            }
        }
        return out;
    }

    /**
     * Submits the parameters to the state machine and reports the result to the callback.
     */
    public static void submitState(Context context, Map<String, Object> parameterMap, StateMachineCallback callback) {
        // The settings builder is a staged chain where each step returns the next step type, so
        // environment, app id, merchant id, app token, fi token and target class must be supplied
        // in this order before build.
        WorkFlowSettings.EnvironmentStep environmentStep = WorkFlowSettings.create(context);
        String environment = StringDecryptor.decrypt(3, "");
        WorkFlowSettings.AppIdStep appIdStep = environmentStep.withEnvironment(environment);
        String appId = StringDecryptor.decrypt(19 * 9, "");
        WorkFlowSettings.MerchantStep merchantStep = appIdStep.withAppId(appId);
        // The merchant id comes from the app's string resources, while both tokens below come from
        // the shared deployment configuration.
        String merchantId = context.getString(R.string.app_default_group_id);
        WorkFlowSettings.AppTokenStep appTokenStep = merchantStep.withMerchantId(merchantId);

        CardAppDeploymentConfiguration configuration = DeploymentConfigHolder.getInstance().getConfiguration();
        WorkFlowSettings.FiTokenStep fiTokenStep = appTokenStep.appToken(configuration.getAppToken());
        WorkFlowSettings.ClassStep classStep = fiTokenStep.fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken());
        WorkFlowSettings.SettingsStep settingsStep = classStep.setTargetClass(CardDetailFragmentActivity.class);
        WorkFlowSettings workFlowSettings = settingsStep.build();
        ResponseStateMapper responseStateMapper = new ResponseStateMapper(
                new CardSummaryRepository(context, MessageCatalog.getInstance()), workFlowSettings);

        // Send the parameters and read the reply as McsApiResponse
        McsApiResponse response = responseStateMapper.parseResponse(parameterMap, McsApiResponse.class, StateMachineResponseData.class);

        // A null response or a null status ends the call without invoking any callback method, so
        // callers cannot rely on hearing back.
        if (response != null) {
            McsResponseStatus status = response.getResponseStatus();
            if (status != null) {
                // Only response code 0 counts as success; any other code goes to onError with the
                // full status.
                if (0 == status.getResponseCode()) {
                    // Resolve the current state from the response
                    State currentState = responseStateMapper.resolveState(response.getResponseDataList(),
                            workFlowSettings.getFiToken(),
                            workFlowSettings.getMerchantId());
                    // Completion is decided by the resolved state, not the response code: a
                    // successful reply can still report a next state through onStateChanged.
                    if (currentState.isOperationCompleted()) {
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    } else {
                        if (callback != null) {
                            callback.onStateChanged(currentState, status);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(status);
                    }
                }
            }
        }
    }
}
