/*
 * Resolves user-facing challenge text from Android string resources through the Context given at
 * construction.
 */
package com.lanteza.features.challenge;

import android.content.Context;

import com.bristolcountysavings.imobile.R;

public class ChallengeResourceRepository {
    Context mContext;

    ChallengeResourceRepository(Context context) {
        mContext = context;
    }

    /**
     * The string is looked up on every call, so it follows the current resource configuration of
     * mContext.
     */
    String questionCollectionErrorMessage() {
        return mContext.getString(R.string.securenow_error_securenow_question_collect_required);
    }
}
