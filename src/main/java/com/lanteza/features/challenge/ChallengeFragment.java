/*
 * Puts up each step-up page by building its fragment, packing the challenge, question and cancel
 * path into arguments, and swapping it into the root layout through the parent fragment manager.
 * Page subclasses read those arguments back with the same keys. Ending the flow pops that
 * manager's whole back stack and, for a server message, shows a one-button verification dialog;
 * on-page errors use the same dialog.
 */
package com.lanteza.features.challenge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.pridalia.coremodule.ui.fragment.ToolbarBaseFragment;
import com.pridalia.coremodule.ui.utils.FragmentManagerUtils;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.kba.KBAChallengeFragment;
import com.lanteza.features.challenge.oob.PhoneSelectionFragment;
import com.lanteza.features.challenge.otp.OTPChallengeFragment;
import com.lanteza.features.challenge.scq.SCQChallengeFragment;
import com.lanteza.features.challenge.selection.ChallengeSelectionFragment;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.KBAQuestion;
import com.lanteza.features.challenge.services.models.Question;

import javax.inject.Inject;

/**
 * Base of the step-up screens and of the login screen that starts them: shows each method's page
 * in the root layout and ends the flow back at the first screen.
 */
public abstract class ChallengeFragment extends ToolbarBaseFragment implements ChallengeContract.View {

    /**
     * Argument keys shared with the page subclasses, which read them back in onCreateView.
     */
    public static final String ARG_CHALLENGE = "challenge";
    public static final String ARG_QUESTION = "question";
    public static final String ARG_TERMINATE_PATH = "terminateChallengeFlowPath";

    @Inject
    public ChallengePresenter mChallengePresenter;
    @Inject
    public AlertDialogManager mAlertDialogManager;
    @Inject
    public PromptSubstitution mPromptSubstitution;

    /**
     * Set by each page from ARG_TERMINATE_PATH; stays null when the arguments hold no path.
     */
    protected ApiPath mTerminateChallengeFlowPath;
    protected boolean mIsFirstQuestion;

    /**
     * Any of the three values may be null; Bundle stores the null under its key, so a reader gets
     * null back.
     */
    protected static Bundle challengeArguments(Challenge challenge, Question question, ApiPath terminatePath) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHALLENGE, challenge);
        args.putSerializable(ARG_QUESTION, question);
        args.putSerializable(ARG_TERMINATE_PATH, terminatePath);
        return args;
    }

    /**
     * All pages go through the parent fragment manager, the same one terminateChallenge pops.
     */
    private void showPage(Fragment fragment) {
        FragmentManagerUtils.replaceFragmentInRoot(getParentFragmentManager(), fragment, null, true, true);
    }

    @Override
    public void terminateChallenge(String errorMessage) {
        // With a null name and the inclusive flag, every entry on the parent manager's back stack
        // is popped at once.
        getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A null message, as terminateChallengeFlow sends, closes the pages silently; a detached
        // fragment also skips the dialog, since it has no activity to show it on.
        if (errorMessage != null && getActivity() != null) {
            mAlertDialogManager.createDialogWithOneBtn(getActivity(), getString(R.string.securenow_title_id_verification),
                    errorMessage, getString(R.string.shared_btn_ok), (dialog, id) -> dialog.dismiss(),
                    DynatraceEventConstants.LOGIN_FAILURE);
        }
    }

    @Override
    public void showChallengeSelectionPage(ChallengeResponse challengeResponse, ApiPath apiPath, boolean useCaseRemember) {
        Fragment fragment = new ChallengeSelectionFragment();
        Bundle args = challengeArguments(null, null, apiPath);
        // The selection page gets the full method list besides the cancel path; it has no single
        // challenge or question yet.
        args.putSerializable(ChallengeSelectionFragment.ARG_CHALLENGES, challengeResponse.getChallenges());
        fragment.setArguments(args);
        showPage(fragment);
    }

    @Override
    public void showKBAChallengePage(Challenge challenge, KBAQuestion question, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {
        Fragment fragment = new KBAChallengeFragment();
        fragment.setArguments(challengeArguments(challenge, question, apiPath));
        showPage(fragment);
    }

    @Override
    public void showSCQChallengePage(Challenge challenge, Question question, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {
        // The last flag tells the SCQ page whether a challenge response came with the call.
        showPage(SCQChallengeFragment.getInstance(challenge, question, apiPath, challengeResponse != null));
    }

    @Override
    public void showOTPChallengePage(Challenge challenge, ApiPath apiPath, ChallengeResponse challengeResponse) {
        Fragment fragment = new OTPChallengeFragment();
        fragment.setArguments(challengeArguments(challenge, null, apiPath));
        showPage(fragment);
    }

    @Override
    public void showPhoneSelectionPage(Challenge challenge) {
        Fragment fragment = new PhoneSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHALLENGE, challenge);
        fragment.setArguments(args);
        showPage(fragment);
    }

    @Override
    public void showOnPageError(ErrorPrompt error) {
        if (getActivity() != null) {
            // A null error falls back to the generic error string as the dialog text.
            mAlertDialogManager.createDialogWithOneBtn(getActivity(), getString(R.string.securenow_title_id_verification),
                    error == null ? getString(R.string.shared_dialogGenericErrorTitle) : error.getMessage(),
                    getString(R.string.shared_btn_ok), (dialog, id) -> dialog.dismiss(), DynatraceEventConstants.LOGIN_FAILURE);
        }
    }
}
