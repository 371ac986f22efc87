/*
 * Keeps one step-up flow's state: the last server reply, the current method and its question
 * index. startChallenge registers on the bus and shows the reply; answers go out as requests, and
 * onChallengeAnswered reads each reply to move to the next question, a new method list, an error
 * exit or completion. A counter lets the flow and a page's onStart and onStop share one bus
 * registration, and each exit from the flow gives back the flow's share.
 */
package com.lanteza.features.challenge;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.events.OnChallengeAnswered;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.KBAQuestion;
import com.lanteza.features.challenge.services.models.Question;
import com.lanteza.features.challenge.services.models.SCQAnswer;
import com.lanteza.features.challenge.services.models.SelectedKBAAnswer;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Walks the user through the step-up methods that the server asks for after a login: each answer
 * goes to the server, whose reply holds the next method, an error, or nothing left to answer, in
 * which case the session is open and the navigation menu is fetched.
 */
public class ChallengePresenter implements ChallengeContract.Presenter {

    /**
     * Matched exactly against getType(); any other type, null included, ends the flow in
     * showCurrentQuestion.
     */
    public static final String TYPE_SCQ = "SCQ";
    public static final String TYPE_KBA = "KBA";
    public static final String TYPE_OTP = "OTP";
    public static final String TYPE_OOB = "OOB";
    public static final String TYPE_RPC = "RPC";

    private final ServiceApiManagerUtils mServiceApiManagerUtils;
    private final MobilitiRestClientCallback mCallback;
    private final Session mSession;
    private final TokenManager mTokenManager;
    private final NavigationMenuController mNavigationMenuController;
    private final ChallengeResourceRepository mResourceRepository;

    private ChallengeContract.View mView;
    private ChallengeResponse mChallengeResponse;
    private Challenge mChallenge;
    /**
     * Reset to 0 whenever a method is selected.
     */
    private int mQuestionPosition;
    /** The running flow (startChallenge to its end) and a started SCQ page each hold the bus registration. */
    private int mRegistrations;

    public ChallengePresenter(ServiceApiManagerUtils serviceApiManagerUtils, MobilitiRestClientCallback callback,
                              Session session, TokenManager tokenManager,
                              NavigationMenuController navigationMenuController,
                              ChallengeResourceRepository resourceRepository) {
        mServiceApiManagerUtils = serviceApiManagerUtils;
        mCallback = callback;
        mSession = session;
        mTokenManager = tokenManager;
        mNavigationMenuController = navigationMenuController;
        mResourceRepository = resourceRepository;
    }

    @Override
    public void onCreate(ChallengeContract.View view) {
        mView = view;
    }

    @Override
    public void onStart() {
        // Only the step from 0 to 1 subscribes: startChallenge makes it 1, a page's onStart 2,
        // that page's onStop 1 again, and the bus stays subscribed.
        if (mRegistrations++ == 0) {
            mCallback.subscribe(this);
        }
    }

    @Override
    public void onStop() {
        // The guard stops an extra call at 0 from going negative; only the step from 1 to 0
        // unsubscribes.
        if (mRegistrations > 0 && --mRegistrations == 0) {
            mCallback.unsubscribe(this);
        }
    }

    @Override
    public void startChallenge(ChallengeContract.View view, ChallengeResponse challengeResponse) {
        mView = view;
        // Lowered again by completeChallenge and terminateChallengeFlow.
        Session.Companion.setChallengeFlowStarted(true);
        onStart();
        showChallengeResponse(challengeResponse);
    }

    /**
     * challengeResponse must not be null: no methods means the step-up is over, several send the
     * user to pick one with the cancel path to back out, and one is shown directly.
     */
    private void showChallengeResponse(ChallengeResponse challengeResponse) {
        mChallengeResponse = challengeResponse;
        List<Challenge> challenges = challengeResponse.getChallenges();
        if (challenges == null || challenges.isEmpty()) {
            completeChallenge();
        } else if (challenges.size() > 1) {
            mView.showChallengeSelectionPage(challengeResponse, challengeResponse.getCancelChallengePath(), false);
        } else {
            showChallenge(challenges.get(0));
        }
    }

    @Override
    public void showChallenge(Challenge challenge) {
        selectChallenge(challenge);
        showCurrentQuestion();
    }

    /**
     * Makes a method the current one without showing a page: the phone methods show theirs once a
     * number is picked.
     */
    public void selectChallenge(Challenge challenge) {
        mChallenge = challenge;
        mQuestionPosition = 0;
    }

    /**
     * These skip the counter, so a subscriber such as the phone selection presenter must pair them
     * itself.
     */
    public void subscribe(Object subscriber) {
        mCallback.subscribe(subscriber);
    }

    public void unsubscribe(Object subscriber) {
        mCallback.unsubscribe(subscriber);
    }

    /**
     * SCQ and KBA read the question at mQuestionPosition, so it must exist, and for KBA be a
     * KBAQuestion; OOB and RPC start at phone selection.
     */
    private void showCurrentQuestion() {
        ApiPath cancelPath = mChallengeResponse == null ? null : mChallengeResponse.getCancelChallengePath();
        String type = mChallenge.getType();
        if (TYPE_SCQ.equals(type)) {
            mView.showSCQChallengePage(mChallenge, mChallenge.getQuestions().get(mQuestionPosition), cancelPath, mChallengeResponse, false);
        } else if (TYPE_KBA.equals(type)) {
            mView.showKBAChallengePage(mChallenge, (KBAQuestion) mChallenge.getQuestions().get(mQuestionPosition), cancelPath, mChallengeResponse, false);
        } else if (TYPE_OTP.equals(type)) {
            mView.showOTPChallengePage(mChallenge, cancelPath, mChallengeResponse);
        } else if (TYPE_OOB.equals(type) || TYPE_RPC.equals(type)) {
            mView.showPhoneSelectionPage(mChallenge);
        } else {
            // Unlike terminateChallengeFlow, this exit sends no terminate call and keeps the
            // session.
            onStop();
            mView.terminateChallenge(mResourceRepository.questionCollectionErrorMessage());
        }
    }

    @Override
    public void answerSCQuestion(Question question, String answer) {
        // Each reply arrives as OnChallengeAnswered, which hides the loading indicator again.
        mView.showLoading();
        mServiceApiManagerUtils.getChallengeServiceApi().answerSCQ(mChallenge.getAnswerPath().getHref(), new SCQAnswer(question.getId(), answer));
    }

    @Override
    public void answerKBAQuestion(KBAQuestion question, String answerId) {
        mView.showLoading();
        mServiceApiManagerUtils.getChallengeServiceApi().answerKBA(mChallenge.getAnswerPath().getHref(), new SelectedKBAAnswer(question.getId(), answerId));
    }

    @Override
    public void answerOTP(String code) {
        mView.showLoading();
        // The code travels in the SCQ answer form, with the method's type where a question id
        // would go.
        mServiceApiManagerUtils.getChallengeServiceApi().answerSCQ(mChallenge.getAnswerPath().getHref(), new SCQAnswer(mChallenge.getType(), code));
    }

    @Subscribe
    public void onChallengeAnswered(OnChallengeAnswered event) {
        mView.hideLoading();
        ChallengeResponse response = event.getResult();
        // Order matters: a failed call keeps the page with an error, a server message ends the
        // flow, and a fresh method list wins over any questions left.
        if (!event.isSuccessful() || response == null) {
            mView.showOnPageError(event.getErrorPrompt());
        } else if (response.getErrorMessage() != null) {
            onStop();
            mView.terminateChallenge(response.getErrorMessage());
        } else if (response.getChallenges() != null && !response.getChallenges().isEmpty()) {
            showChallengeResponse(response);
        } else if (mChallenge.getQuestions() != null && mQuestionPosition + 1 < mChallenge.getQuestions().size()) {
            mQuestionPosition++;
            showCurrentQuestion();
        } else {
            completeChallenge();
        }
    }

    private void completeChallenge() {
        // Authentication is marked before the registration is dropped and the navigation menu
        // fetched.
        Session.Companion.setChallengeFlowStarted(false);
        Session.Companion.setAuthenticated(true);
        onStop();
        mNavigationMenuController.getNavigationMenu();
    }

    @Override
    public void cancelChallenge(Challenge challenge) {
        // The user can't answer this method: offer the others, or end the flow when it was the only one.
        if (mChallengeResponse != null && mChallengeResponse.getChallenges() != null
                && mChallengeResponse.getChallenges().size() > 1) {
            mView.showChallengeSelectionPage(mChallengeResponse, mChallengeResponse.getCancelChallengePath(), false);
        } else {
            terminateChallengeFlow(mChallengeResponse == null ? null : mChallengeResponse.getCancelChallengePath());
        }
    }

    @Override
    public void terminateChallengeFlow(ApiPath apiPath) {
        // Without a path the server isn't told, but the local flow still ends.
        if (apiPath != null) {
            mServiceApiManagerUtils.getChallengeServiceApi().terminate(apiPath.getHref());
        }
        Session.Companion.setChallengeFlowStarted(false);
        onStop();
        mSession.reset();
        // A null message makes ChallengeFragment close the pages without a dialog.
        mView.terminateChallenge(null);
    }

    @Override
    public void updateQuestionPosition() {
        // From 1 it moves to 0; at 0 it stays.
        if (mQuestionPosition > 0) {
            mQuestionPosition--;
        }
    }
}
