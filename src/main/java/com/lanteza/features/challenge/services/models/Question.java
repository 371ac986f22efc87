/*
 * Base question model whose text and id come from the JSON keys "text" and "id". The fields are
 * protected so subclasses such as KBAQuestion can reach them.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {

    @SerializedName("text")
    protected String mText;

    @SerializedName("id")
    protected String mId;

    public String getText() {
        return mText;
    }

    public String getId() {
        return mId;
    }

}
