/*
 * Gson model of a challenge reply: "methods" maps to the challenge list, "message" to an error
 * text and "cancelAt" to an ApiPath.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import com.lanteza.features.authentication.services.models.ApiPath;

import java.util.ArrayList;

public class ChallengeResponse {

    /**
     * A key missing from the JSON leaves its field null, so callers check for null before use.
     */
    @SerializedName("message")
    private String mErrorMessage;

    @SerializedName("methods")
    private ArrayList<Challenge> mChallenges;

    @SerializedName("cancelAt")
    private ApiPath mCancelChallengePath;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<Challenge> getChallenges() {
        return mChallenges;
    }

    public ApiPath getCancelChallengePath() {
        return mCancelChallengePath;
    }

}
