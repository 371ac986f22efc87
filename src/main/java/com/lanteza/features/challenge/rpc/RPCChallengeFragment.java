/*
 * Shows the reverse phone call step. The server response in the arguments carries an
 * authentication code. The page displays that code, gives it a spoken description, and then
 * registers with the shared challenge presenter.
 */
package com.lanteza.features.challenge.rpc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bristolcountysavings.imobile.R;
import com.lanteza.features.challenge.services.models.ReversePhoneCallResponse;
import com.lanteza.utils.AccessibilityUtils;

import javax.inject.Inject;

/**
 * Reverse phone call: shows the code that the user keys in when the bank calls.
 */
public class RPCChallengeFragment extends Hilt_RPCChallengeFragment {

    @Inject
    AccessibilityUtils accessibilityUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challenge_rpc, container, false);
        setTitle(R.string.securenow_title_id_verification);
        initToolbar(rootView, true);
        // The key the response is stored under is a constant of the response class itself.
        ReversePhoneCallResponse response = (ReversePhoneCallResponse) requireArguments().getSerializable(ReversePhoneCallResponse.RESPONSE_RPC);
        TextView code = rootView.findViewById(R.id.text_rpc_code);
        // With no response, the code view keeps its layout text and gets no description.
        if (response != null) {
            code.setText(response.getAuthenticationCode());
            // Accessibility services speak this description in place of the code as displayed.
            code.setContentDescription(accessibilityUtils.readNumberAsSingleDigits(response.getAuthenticationCode()));
        }
        mChallengePresenter.onCreate(this);
        return rootView;
    }
}
