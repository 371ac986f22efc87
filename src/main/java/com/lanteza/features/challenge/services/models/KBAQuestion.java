/*
 * A Question that also carries its list of answer choices, read by Gson from the "answers" key.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class KBAQuestion extends Question {

    @SerializedName("answers")
    private ArrayList<Answer> mAnswers;

    public ArrayList<Answer> getAnswers() {
        return mAnswers;
    }

}
