/*
 * Shows one security-question step of a challenge. A factory packs the question, the challenge, an
 * optional terminate path and a first-question flag into the fragment's arguments, and
 * onCreateView reads them back to fill the instructions and question text and to wire the buttons.
 * Submitting by button or keyboard sends the question and the typed text to the inherited
 * presenter, which also receives the start, stop, cancel and terminate events. The inherited
 * terminate path and first-question flag, set in onCreateView, later decide how back presses are
 * handled and whether the cancel button shows.
 */
package com.lanteza.features.challenge.scq;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.google.android.material.textfield.TextInputLayout;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.Question;

import kotlinx.coroutines.AwaitKt$1;

public class SCQChallengeFragment extends Hilt_SCQChallengeFragment {

		private EditText mInput;

		public SCQChallengeFragment() {
			// Empty constructor required for fragment subclasses
		}

		/**
		 * Builds the fragment and stores its four inputs in its argument Bundle; a null
		 * terminateChallengeFlowPath later hides the cancel button and keeps back presses from
		 * ending the flow.
		 */
		public static SCQChallengeFragment getInstance(Challenge challenge, Question question, ApiPath terminateChallengeFlowPath, boolean isFirstQuestion) {
			SCQChallengeFragment scqChallengeFragment = new SCQChallengeFragment();

			Bundle args = new Bundle();
			// Argument keys are stored encoded and decoded at runtime
			int seed = AwaitKt$1.substring();
			args.putSerializable(AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 103), 6), question);
			args.putSerializable(AwaitKt$1.substring(seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 6), 3213), challenge);
			args.putSerializable(AwaitKt$1.substring(seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(80, "") : "", 6), terminateChallengeFlowPath);
			args.putBoolean(AwaitKt$1.substring(seed * 2 % seed != 0 ? AwaitKt$1.substring("", 82) : "", 3), isFirstQuestion);
			scqChallengeFragment.setArguments(args);
			return scqChallengeFragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {

			View rootView = inflater.inflate(R.layout.fragment_challenge_scq, container, false);

			setTitle(R.string.securenow_title_id_verification);
			mInput = rootView.findViewById(R.id.edittext_scq_answer);
			Button submitAnswer = rootView.findViewById(R.id.button_scq_submit);
			Button cancelChallengeFlow = rootView.findViewById(R.id.button_scq_cancel);
			TextInputLayout textInputLayout = rootView.findViewById(R.id.answer_input_layout);
			// The toggle's content description is the show-answer format string filled with the
			// answer hint text.
			textInputLayout.setPasswordVisibilityToggleContentDescription(String.format(getString(R.string.securenow_cd_show_answer_toggle),getString(R.string.securenow_hint_scq_answer)));

			// Argument keys are stored encoded and decoded at runtime
			int seed = AwaitKt$1.substring();
			// The path, flag, toolbar and listeners are set only when arguments exist and both
			// checked serializable entries are present; otherwise the inherited path and flag keep
			// their earlier values and the text views stay unfilled.
			if (getArguments() != null && getArguments().getSerializable(AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(117, ""), 6)) != null && getArguments().getSerializable(AwaitKt$1.substring(seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(119, "") : "", 1525)) != null) {
				mTerminateChallengeFlowPath = (ApiPath) getArguments().getSerializable(AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 87), 4));
				mIsFirstQuestion = getArguments().getBoolean(AwaitKt$1.substring(seed * 2 % seed != 0 ? AwaitKt$1.substring("", 74) : "", 6));

				// The toolbar's second argument is true when there is no terminate path or when
				// this is not the first question.
				initToolbar(rootView, mTerminateChallengeFlowPath == null || !mIsFirstQuestion);

				Question question = (Question) getArguments().getSerializable(AwaitKt$1.substring(seed * 5 % seed != 0 ? AwaitKt$1.substring("", 25) : "", 217));
				Challenge challenge = (Challenge) getArguments().getSerializable(AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 35), 6));

				// The question text, the submit handlers, the presenter's onCreate and the
				// forget-answers link all need a question, a challenge and its instructions; if
				// any of these is null, none of them is set up.
				if (question != null && challenge != null && challenge.getInstructions() != null) {
					TextView challengeInstructions = rootView.findViewById(R.id.text_scq_instructions);
					challengeInstructions.setText(challenge.getInstructions());

					TextView challengeQuestion = rootView.findViewById(R.id.text_scq_question);
					challengeQuestion.setText(question.getText());

					InstrumentationCallbacks.setOnClickListenerCalled(submitAnswer, view -> submitAnswer(question));

					mInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
						// Either the keyboard's Go action or an Enter key event submits the
						// answer; returning true marks the event as handled.
						if (actionId == EditorInfo.IME_ACTION_GO || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							submitAnswer(question);
							return true;
						}
						return false;
					});

					mChallengePresenter.onCreate(this);

					TextView scqForgetAnswers = rootView.findViewById(R.id.text_scq_forget_answers);
					// Tapping the forget-answers text cancels this challenge through the
					// presenter.
					InstrumentationCallbacks.setOnClickListenerCalled(scqForgetAnswers, view -> mChallengePresenter.cancelChallenge(challenge));
				}

			}

			// Replaces the field's filters with an empty array, which removes any filters set in
			// the layout.
			mInput.setFilters(new InputFilter[]{});

			// On losing focus the visibility toggle is turned off. Each time focus is gained, a
			// new TextWatcher is added that enables submit only for non-empty text and enables the
			// toggle only while the field has text.
			InstrumentationCallbacks.setOnFocusChangeListenerCalled(mInput,(view, b) -> {
						if(!b){
							textInputLayout.setPasswordVisibilityToggleEnabled(false);
						} else{
							mInput.addTextChangedListener(new TextWatcher() {
								@Override
								public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
								}

								@Override
								public void afterTextChanged(Editable editable) {
									submitAnswer.setEnabled(!TextUtils.isEmpty(mInput.getText()));
								}

								@Override
								public void onTextChanged(CharSequence charSequence, int position, int i1, int i2) {
									if (mInput.getText().toString().length() > 0){
										textInputLayout.setPasswordVisibilityToggleEnabled( true);
									} else {
										textInputLayout.setPasswordVisibilityToggleEnabled( false);
									}
								}
							});
						}

					});

			// The cancel button is shown and wired only when a terminate path exists.
			cancelChallengeFlow.setVisibility(mTerminateChallengeFlowPath == null ? View.GONE : View.VISIBLE);
			if (mTerminateChallengeFlowPath != null) {
				InstrumentationCallbacks.setOnClickListenerCalled(cancelChallengeFlow, view -> mChallengePresenter.terminateChallengeFlow(mTerminateChallengeFlowPath));
			}

			return rootView;
		}

		@Override
		public void onStart() {
			super.onStart();
			// The presenter's start and stop calls follow the fragment's own lifecycle and run
			// after the base calls.
			mChallengePresenter.onStart();
		}

		@Override
		public void onStop() {
			super.onStop();
			mChallengePresenter.onStop();
			// Clears the typed answer whenever the fragment stops, so it is not shown again when
			// the user returns.
			mInput.setText("");
		}

		@Override
		public boolean onBackPressed() {
			// On the first question with a terminate path, back ends the whole flow and returns
			// false; otherwise the presenter's question position is updated and true is returned.
			if (mIsFirstQuestion && mTerminateChallengeFlowPath != null) {
				mChallengePresenter.terminateChallengeFlow(mTerminateChallengeFlowPath);
				return false;
			}

			mChallengePresenter.updateQuestionPosition();
			return true;
		}

		@Override
		public void showOnPageError(ErrorPrompt error) {
			super.showOnPageError(error);
			// After the base class shows the error, the presenter's question position is updated,
			// as on a back press.
			mChallengePresenter.updateQuestionPosition();
		}

		private void submitAnswer(Question question) {
			// Sends the text exactly as typed, untrimmed; the keyboard path can send it even when
			// it is empty.
			mChallengePresenter.answerSCQuestion(question, mInput.getText().toString());
		}
	}
