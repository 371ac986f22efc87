/*
 * Receives state-machine results for the login flow and acts on the owning LoginActivity.
 * onStateChanged first records the state id. A status with a failure message goes to
 * handleStateFailure and a pending state goes to handlePendingState. Otherwise each parameter is
 * matched by key to tag the username, password or biometric views, or to fill the activity's
 * shared credentials map. Then it starts fingerprint login, opens the screen built for the state,
 * or handles a state token.
 */
package com.beltera.mcs.views;

import android.content.Intent;

import com.beltera.mcs.AccountIntentFactory;
import com.beltera.mcs.McsResponseChecks;
import com.beltera.mcs.StateMachineClient;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Map;

class StateCallback implements StateMachineClient.StateMachineCallback {
    /**
     * Passed through unchanged to the activity's failure and pending-state handlers; not read
     * otherwise.
     */
    final Map params;
    final LoginActivity sessionValidationTimer;

    StateCallback(LoginActivity activity, Map params) {
        this.sessionValidationTimer = activity;
        this.params = params;
    }

    /**
     * Errors are ignored here; failures that carry a message are handled through onStateChanged
     * instead.
     */
    @Override
    public void onError(McsResponseStatus status) {
    }

    @Override
    public void onCompleted() {
        // A NullPointerException from performLogin is caught and dropped, so it does not propagate
        // out of the callback.
        try {
            this.sessionValidationTimer.performLogin();
        } catch (NullPointerException ignored) {

        }
    }

    @Override
    public void onStateChanged(State state, McsResponseStatus status) {
        LoginActivity activity;
        String stateIdString;

        activity = sessionValidationTimer;
        if(Integer.parseInt("") != 0) {
            stateIdString = null;
        } else {
            stateIdString = String.valueOf(state.getStateId());
        }

        // The state id is tracked before any branching, so it is recorded whichever path the state
        // takes.
        activity.trackState(stateIdString);
        if (McsResponseChecks.hasFailureMessage(status)) {
            activity = sessionValidationTimer;

            if (Integer.parseInt("") != 0) {
                stateIdString = null;
            } else {
                stateIdString = String.valueOf(state.getStateId());
            }

            activity.handleStateFailure(stateIdString, params);
        } else if (McsResponseChecks.isPendingState(state)) {
            sessionValidationTimer.handlePendingState(params);
        } else {
            boolean credentialsCollected = false;

            // Each parameter is compared case-insensitively against the keys in order, and the
            // first match wins. The last branch matches on parameter type rather than key.
            for (Object o : state.getStateParameterList()) {
                StateParameter param;
                String paramId;

                if(Integer.parseInt("") != 0) {
                    param = null;
                    paramId = String.valueOf(1);
                } else {
                    param = (StateParameter) o;
                    paramId = String.valueOf(param.getStateParamId());
                }

                if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 1961).equalsIgnoreCase(param.getStateParamKey())) {
                    // View tags hold the parameter id as a string, tying each field to its state
                    // parameter.
                    sessionValidationTimer.usernameField.setTag(paramId);
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 2 * 2).equalsIgnoreCase(param.getStateParamKey())) {
                    sessionValidationTimer.passwordEditText.setTag(paramId);
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 3).equalsIgnoreCase(param.getStateParamKey())) {
                    sessionValidationTimer.biometricCheckBox.setTag(paramId);
                    sessionValidationTimer.credentials.put(paramId, param.getValue());
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 3 * 7).equalsIgnoreCase(param.getStateParamKey())) {
                    // Stores the activity's auto-login setting as this parameter's value.
                    sessionValidationTimer.credentials.put(paramId, sessionValidationTimer.autoLoginEnabled);
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 8 * 7 + 1).equalsIgnoreCase(param.getStateParamKey())) {
                    // Remembers this parameter id in pendingMessage and stores the fingerprint
                    // auth token from the shared user model as its value.
                    sessionValidationTimer.pendingMessage = paramId;
                    sessionValidationTimer.credentials.put(paramId, MCSUserModel.getSharedInstance(sessionValidationTimer).getFingerprintAuthToken());
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 1891).equalsIgnoreCase(param.getStateParamKey()) || XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 3).equalsIgnoreCase(param.getStateParamKey())) {
                    sessionValidationTimer.credentials.put(paramId, param.getValue());
                    // Only this branch sets the flag, so fingerprint login starts only when this
                    // parameter appeared in the state.
                    credentialsCollected = true;
                } else if (XorStringDecoder.decodeString("", (Integer.parseInt("") != 0) ? 1 : 4 * 30 + 2).equalsIgnoreCase(param.getParamType())) {
                    sessionValidationTimer.credentials.put(paramId, param.getValue());
                }
            }

            if (credentialsCollected) {
                // Hands fingerprint login the trimmed username field text, the activity's username
                // and the credentials map filled in the loop.
                sessionValidationTimer.launchFingerprintLogin(sessionValidationTimer.usernameField.getText().toString().trim(), (Integer.parseInt("") == 0) ? sessionValidationTimer.username : null, sessionValidationTimer.credentials, 0);
            } else {
                // When the factory gives no intent, a state token, if present, is handled instead;
                // with neither, nothing further happens.
                Intent intent = AccountIntentFactory.createIntent(sessionValidationTimer, state, null);
                if (intent != null) {
                    // A matching page reference marks the activity as redirected before the next
                    // screen starts.
                    if ((Integer.parseInt("") == 0 ? XorStringDecoder.decodeString("", 160) : "").equalsIgnoreCase(state.getPageReference())) {
                        sessionValidationTimer.setRedirected(true);
                    }
                    // The next screen receives the trimmed username and the fingerprint option
                    // setting as extras.
                    intent.putExtra(XorStringDecoder.decodeString("", -65), sessionValidationTimer.usernameField.getText().toString().trim());
                    if (Integer.parseInt("") == 0) {
                        intent.putExtra(XorStringDecoder.decodeString("", 3 * 23), sessionValidationTimer.fingerprintOptionEnabled);
                    }
                    sessionValidationTimer.startActivity(intent);
                } else if (McsResponseChecks.hasStateToken(state)) {
                    sessionValidationTimer.handleStateToken();
                }
            }
        }
    }
}
