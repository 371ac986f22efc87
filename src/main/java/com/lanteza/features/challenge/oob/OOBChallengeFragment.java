/*
 * Builds the code-entry page and sends whatever is typed, empty text included, through the
 * presenter's answerOTP to the current method's answer path.
 */
package com.lanteza.features.challenge.oob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.models.Challenge;

/**
 * Out-of-band code: the code sent to the chosen phone is typed in and sent.
 */
public class OOBChallengeFragment extends Hilt_OOBChallengeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challenge_code, container, false);
        setTitle(R.string.securenow_title_id_verification);
        Challenge challenge = (Challenge) requireArguments().getSerializable(ARG_CHALLENGE);
        // Null when the arguments carry no path.
        mTerminateChallengeFlowPath = (ApiPath) requireArguments().getSerializable(ARG_TERMINATE_PATH);
        initToolbar(rootView, true);
        // The instructions stay as laid out when no challenge came in the arguments.
        if (challenge != null) {
            ((TextView) rootView.findViewById(R.id.text_challenge_instructions)).setText(challenge.getInstructions());
        }
        EditText code = rootView.findViewById(R.id.edittext_challenge_code);
        InstrumentationCallbacks.setOnClickListenerCalled(rootView.findViewById(R.id.button_challenge_submit),
                view -> mChallengePresenter.answerOTP(code.getText().toString()));
        // Binding the view here lets the reply's loading and error calls reach this page.
        mChallengePresenter.onCreate(this);
        return rootView;
    }
}
