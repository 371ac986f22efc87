/*
 * Gson model of a phone entry with a number and a display name. Unlike the number, the name can be
 * replaced after parsing through setPhoneName.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneNumber implements Serializable {

    @SerializedName("number")
    private String mNumber;

    @SerializedName("name")
    private String mName;

    public String getNumber() {
        return mNumber;
    }

    public String getPhoneName() {
        return mName;
    }

    public void setPhoneName(String name) {
        this.mName = name;
    }

}
