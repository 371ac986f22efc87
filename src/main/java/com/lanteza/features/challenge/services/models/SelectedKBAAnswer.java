/*
 * Request model pairing a question id with the id of the chosen answer, serialized by Gson as
 * "questionId" and "answerId". It has no getters.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

public class SelectedKBAAnswer {

    @SerializedName("questionId")
    private String mQuestionId;

    @SerializedName("answerId")
    private String mAnswerId;

    public SelectedKBAAnswer(String questionId, String answerId) {
        mQuestionId = questionId;
        mAnswerId = answerId;
    }

}
