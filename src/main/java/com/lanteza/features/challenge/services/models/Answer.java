/*
 * Read-only answer option holding a text and an id, filled by Gson from the JSON keys "text" and
 * "id".
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Answer implements Serializable {

    @SerializedName("text")
    private String mText;

    @SerializedName("id")
    private String mId;

    public String getText() {
        return mText;
    }

    public String getId() {
        return mId;
    }

}
