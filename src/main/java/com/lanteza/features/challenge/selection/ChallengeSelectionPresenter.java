/*
 * Decides where a picked challenge goes. TYPE_OOB and TYPE_RPC challenges first go to the phone
 * number page. Every other type goes to the shared challenge presenter to be shown.
 */
package com.lanteza.features.challenge.selection;

import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.services.models.Challenge;

/**
 * The user picks one of the offered step-up methods; the phone ones first need a phone number.
 */
public class ChallengeSelectionPresenter implements ChallengeSelectionContract.Presenter {

    private final ChallengePresenter mChallengePresenter;
    /**
     * Set by onCreate; a phone-based selection before that call has no view to open.
     */
    private ChallengeSelectionContract.View mView;

    public ChallengeSelectionPresenter(ChallengePresenter challengePresenter) {
        mChallengePresenter = challengePresenter;
    }

    @Override
    public void onCreate(ChallengeSelectionContract.View view) {
        mView = view;
    }

    @Override
    public void onChallengeSelected(Challenge challenge) {
        // The constants are compared from the left, so a null type falls through to showChallenge
        // instead of throwing.
        if (ChallengePresenter.TYPE_OOB.equals(challenge.getType()) || ChallengePresenter.TYPE_RPC.equals(challenge.getType())) {
            mView.showPhoneSelectionPage(challenge);
        } else {
            mChallengePresenter.showChallenge(challenge);
        }
    }
}
