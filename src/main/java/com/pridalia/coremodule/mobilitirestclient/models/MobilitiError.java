/*
 * Error payload that Gson fills from the JSON keys code, message and messageDetail; only code and
 * message have getters.
 */
package com.pridalia.coremodule.mobilitirestclient.models;

import com.google.gson.annotations.SerializedName;

public class MobilitiError {
    @SerializedName("code")
    private int mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("messageDetail")
    private String mMessageDetail;

    /**
     * Stays 0 when the JSON has no code key.
     */
    public int getCode() {
        return this.mCode;
    }

    public String getMessage() {
        return this.mMessage;
    }
}
