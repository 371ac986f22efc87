/*
 * Picks the screen Intent for a state-machine page. A page whose reference matches a decoded key
 * goes to the onboarding screen. Otherwise the page's state parameters and the login request are
 * turned into a parameter map through StateMachineClient. When hasFingerprintParameter finds a
 * matching parameter key, a LoginFingerprint Intent carries the state id and that map. In every
 * other case the result is null.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.views.LoginFingerprint;
import com.beltera.mcs.views.aow.OnboardValuePropFragmentActivity;

import java.util.HashMap;

public final class AccountIntentFactory
{
    /**
     * Returns one of three results: the onboarding Intent, a fingerprint-login Intent, or null
     * when the page has no matching parameter, so callers must handle null.
     */
    public static Intent createIntent(
        Context context,
        State page,
        LoginRequest request)
    {
        String pageReference;
        if (Integer.parseInt("") == 0) {
            pageReference = StringDecoder.decrypt("", 4);
        } else {
            pageReference = "";
        }
        // The decoded key is the receiver of equalsIgnoreCase, so a null page reference compares
        // as false instead of throwing.
        if (pageReference.equalsIgnoreCase(page.getPageReference()))
        {
            return OnboardValuePropFragmentActivity.newIntent(context, page);
        }

        // The map is built before the fingerprint check, so it is built even when the method ends
        // up returning null.
        HashMap<String, Object> staticParams =
            StateMachineClient.buildParameterMap(
                context,
                page.getStateParameterList(),
                request);

        Intent intent = null;
        if (hasFingerprintParameter(page))
        {
            Intent fingerprintIntent = new Intent(context, LoginFingerprint.class);
            if (Integer.parseInt("") == 0) {
                // The state id goes in as text through String.valueOf, alongside the parameter map
                // added below.
                fingerprintIntent.putExtra(StringDecoder.decrypt("", 158), String.valueOf(page.getStateId()));
                intent = fingerprintIntent;
            }
            // HashMap implements Serializable, so this resolves to the putExtra(String,
            // Serializable) overload and the whole map travels in the Intent.
            intent.putExtra(StringDecoder.decrypt("", 195), staticParams);
        }

        return intent;
    }

    /**
     * Null-safe check: a null state or a null parameter list gives false. Otherwise it returns
     * true at the first parameter whose key matches either of two decoded keys, ignoring case. An
     * empty list gives false.
     */
    public static boolean hasFingerprintParameter(State paramState)
    {
        if (paramState == null) {
            return false;
        }

        if (paramState.getStateParameterList() == null) {
            return false;
        }

        for (StateParameter stateParameter : paramState.getStateParameterList())
        {
            String encodedKey1;
            if (Integer.parseInt("") != 0) {
                encodedKey1 = null;
            } else {
                encodedKey1 = StringDecoder.decrypt("", 45);
            }
            // The decoded key is the receiver here too, so a parameter with a null key just fails
            // the match.
            if (encodedKey1.equalsIgnoreCase(stateParameter.getStateParamKey())) {
                return true;
            }
            String encodedString = "";
            if (Integer.parseInt("") == 0) {
                encodedString = StringDecoder.decrypt("", 27);
            }
            if (encodedString.equalsIgnoreCase(stateParameter.getStateParamKey())) {
                return true;
            }
        }
        return false;
    }
}
