/*
 * Defines the presenter side of phone selection: it is started with a view and the chosen
 * Challenge, follows the view's start and stop, and receives the user's pick of a phone number or
 * the can't-be-reached action.
 */
package com.lanteza.features.challenge.oob;

import com.lanteza.features.challenge.ChallengeContract;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;

public interface PhoneSelectionContract {
    interface Presenter {
        /**
         * PhoneSelectionFragment calls this before onStart, and the challenge may be null if the
         * arguments or their entry were missing.
         */
        void onCreate(ChallengeContract.View view, Challenge challenge);

        void onStart();

        void onStop();

        void onClickPhoneNumber(PhoneNumber phoneNumber);

        void onClickCantBeReached();
    }
}
