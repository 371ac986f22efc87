/*
 * Request model pairing a question id with free answer text, serialized by Gson as "questionId"
 * and "answerText". It has no getters.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

public class SCQAnswer {

    @SerializedName("questionId")
    private String mQuestionId;

    @SerializedName("answerText")
    private String mAnswerText;

    public SCQAnswer(String questionId, String answerText) {
        mQuestionId = questionId;
        mAnswerText = answerText;
    }

}
