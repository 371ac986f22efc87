/*
 * Pairs the challenge-selection page with its presenter. The presenter receives the page in
 * onCreate and calls back into it when a phone-based method needs a number.
 */
package com.lanteza.features.challenge.selection;

import com.lanteza.features.challenge.ChallengeContract;
import com.lanteza.features.challenge.services.models.Challenge;

public interface ChallengeSelectionContract {

    interface View extends ChallengeContract.View {
        /**
         * Opens the page where the user picks a phone number for this challenge.
         */
        void showPhoneSelectionPage(Challenge challenge);
    }

    interface Presenter {
        void onCreate(View view);

        void onChallengeSelected(Challenge challenge);
    }
}
