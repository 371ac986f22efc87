/*
 * Builds the KBA page from its arguments: shows the instructions and question, adds one radio
 * button per offered answer, and on submit sends the chosen answer's id through the presenter,
 * whose reply moves the flow on.
 */
package com.lanteza.features.challenge.kba;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.models.Answer;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.KBAQuestion;

/**
 * Knowledge-based question: one of the offered answers is chosen and sent.
 */
public class KBAChallengeFragment extends Hilt_KBAChallengeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challenge_kba, container, false);
        setTitle(R.string.securenow_title_id_verification);
        // Challenge and question must be present here, since both are used without a null check.
        Challenge challenge = (Challenge) requireArguments().getSerializable(ARG_CHALLENGE);
        KBAQuestion question = (KBAQuestion) requireArguments().getSerializable(ARG_QUESTION);
        mTerminateChallengeFlowPath = (ApiPath) requireArguments().getSerializable(ARG_TERMINATE_PATH);
        initToolbar(rootView, true);
        ((TextView) rootView.findViewById(R.id.text_challenge_instructions)).setText(challenge.getInstructions());
        ((TextView) rootView.findViewById(R.id.text_challenge_question)).setText(question.getText());
        RadioGroup answers = rootView.findViewById(R.id.radiogroup_kba_answers);
        for (Answer answer : question.getAnswers()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(answer.getText());
            // The tag carries the answer id that submit reads back as a String.
            button.setTag(answer.getId());
            // RadioGroup gives each added button that has no id a new one, so
            // getCheckedRadioButtonId can find it.
            answers.addView(button);
        }
        InstrumentationCallbacks.setOnClickListenerCalled(rootView.findViewById(R.id.button_challenge_submit), view -> {
            View checked = answers.findViewById(answers.getCheckedRadioButtonId());
            // With nothing chosen the checked id is -1, no view is found and nothing is sent.
            if (checked != null) {
                mChallengePresenter.answerKBAQuestion(question, (String) checked.getTag());
            }
        });
        // Binds this page as the presenter's view so loading and error calls land here.
        mChallengePresenter.onCreate(this);
        return rootView;
    }
}
