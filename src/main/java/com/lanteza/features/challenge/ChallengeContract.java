/*
 * Defines both sides of the step-up challenge flow. The presenter calls the View's show methods to
 * put up each method's page, and pages call the Presenter's answer and cancel methods as the user
 * acts. A view binds through onCreate or startChallenge before any answer is sent, since answers
 * go out for the presenter's current method.
 */
package com.lanteza.features.challenge;

import com.pridalia.coremodule.BaseContract;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.KBAQuestion;
import com.lanteza.features.challenge.services.models.Question;
import com.lanteza.features.challenge.services.models.ReversePhoneCallResponse;

/**
 * Contract between a step-up challenge screen and the presenter that walks the user through it.
 * The screens that only start a challenge (login, biometric login) keep the empty defaults.
 */
public interface ChallengeContract {

    interface View extends BaseContract.BaseView {

        /**
         * ChallengeFragment treats a null message as a quiet exit and shows a dialog only for a
         * non-null one.
         */
        default void terminateChallenge(String errorMessage) {}

        default void showChallengeSelectionPage(ChallengeResponse challengeResponse, ApiPath apiPath, boolean useCaseRemember) {}

        default void showKBAChallengePage(Challenge challenge, KBAQuestion question, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {}

        default void showSCQChallengePage(Challenge challenge, Question question, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {}

        default void showOTPChallengePage(Challenge challenge, ApiPath apiPath, ChallengeResponse challengeResponse) {}

        default void showPhoneSelectionPage(Challenge challenge) {}

        default void showOOBChallengePage() {}

        default void showRPCChallengePage(ReversePhoneCallResponse response) {}

        default void showOnPageError(ErrorPrompt error) {}
    }

    interface Presenter {

        void onCreate(View view);

        void onStart();

        void onStop();

        /**
         * Starts the flow on the given view; in ChallengePresenter it also registers on the bus
         * until the flow ends.
         */
        void startChallenge(View view, ChallengeResponse challengeResponse);

        void showChallenge(Challenge challenge);

        void answerSCQuestion(Question question, String answer);

        void answerKBAQuestion(KBAQuestion question, String answerId);

        void answerOTP(String code);

        void cancelChallenge(Challenge challenge);

        void terminateChallengeFlow(ApiPath apiPath);

        /**
         * In ChallengePresenter it steps back one question and never goes below the first.
         */
        void updateQuestionPosition();
    }
}
