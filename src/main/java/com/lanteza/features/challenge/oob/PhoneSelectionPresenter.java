/*
 * Binds the phone page to the shared ChallengePresenter, selecting its method there without
 * showing a page, then sends the picked number and listens for OnPhoneSelected on the bus. The
 * reply leads to the RPC page for a call-back method or the code page otherwise, and a number that
 * can't be reached goes back to the shared presenter's cancel.
 */
package com.lanteza.features.challenge.oob;

import com.lanteza.features.challenge.ChallengeContract;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.services.events.OnPhoneSelected;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Subscribe;

/**
 * Sends the chosen phone number; the bank then texts a code (OOB) or calls back (RPC).
 */
public class PhoneSelectionPresenter implements PhoneSelectionContract.Presenter {

    private final ServiceApiManagerUtils mServiceApiManagerUtils;
    private final ChallengePresenter mChallengePresenter;
    private ChallengeContract.View mView;
    private Challenge mChallenge;

    public PhoneSelectionPresenter(ServiceApiManagerUtils serviceApiManagerUtils, ChallengePresenter challengePresenter) {
        mServiceApiManagerUtils = serviceApiManagerUtils;
        mChallengePresenter = challengePresenter;
    }

    @Override
    public void onCreate(ChallengeContract.View view, Challenge challenge) {
        mView = view;
        mChallenge = challenge;
        mChallengePresenter.onCreate(view);
        // Selecting resets the question index, so answerOTP later sends to this method's answer
        // path.
        mChallengePresenter.selectChallenge(challenge);
    }

    @Override
    public void onStart() {
        // Registers directly, outside ChallengePresenter's counter, so onStop must pair with each
        // onStart.
        mChallengePresenter.subscribe(this);
    }

    @Override
    public void onStop() {
        mChallengePresenter.unsubscribe(this);
    }

    @Override
    public void onClickPhoneNumber(PhoneNumber phoneNumber) {
        mView.showLoading();
        mServiceApiManagerUtils.getChallengeServiceApi().selectPhone(mChallenge.getAnswerPath().getHref(), phoneNumber);
    }

    @Override
    public void onClickCantBeReached() {
        mChallengePresenter.cancelChallenge(mChallenge);
    }

    @Subscribe
    public void onPhoneSelected(OnPhoneSelected event) {
        mView.hideLoading();
        if (!event.isSuccessful()) {
            mView.showOnPageError(event.getErrorPrompt());
        } else if (ChallengePresenter.TYPE_RPC.equals(mChallenge.getType())) {
            mView.showRPCChallengePage(event.getResult());
        } else {
            mView.showOOBChallengePage();
        }
    }
}
