/*
 * Holds one challenge as Gson reads it from JSON. It is Serializable so it can travel in fragment
 * arguments, and any key missing from the JSON leaves its field null.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import com.lanteza.features.authentication.services.models.ApiPath;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One step-up method the server offers (KBA, SCQ, OTP, OOB, RPC), with where to answer it.
 */
public class Challenge implements Serializable {

    @SerializedName("type")
    private String mType;

    @SerializedName("instructions")
    private String mInstructions;

    /**
     * Getters return the stored lists themselves, so a caller's changes alter this object.
     */
    @SerializedName("questions")
    private ArrayList<Question> mQuestions;

    @SerializedName("phoneNumbers")
    private ArrayList<PhoneNumber> mPhoneNumbers;

    /**
     * Read from the JSON key answerAt; this is where answers for the challenge are sent.
     */
    @SerializedName("answerAt")
    private ApiPath mAnswerPath;

    public String getType() {
        return mType;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public ArrayList<Question> getQuestions() {
        return mQuestions;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public ApiPath getAnswerPath() {
        return mAnswerPath;
    }
}
