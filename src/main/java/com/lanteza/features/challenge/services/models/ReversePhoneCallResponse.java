/*
 * Gson model of a reverse phone call reply carrying an authentication code and a query status id.
 * It is Serializable, so instances can be written with Java serialization.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReversePhoneCallResponse implements Serializable {

    public static final String RESPONSE_RPC = "ResponseRPC";

    @SerializedName("authenticationCode")
    private String mAuthenticationCode;

    @SerializedName("queryStatusId")
    private String mQueryStatusId;

    public String getAuthenticationCode() {
        return mAuthenticationCode;
    }

    public String getQueryStatusId() {
        return mQueryStatusId;
    }

}
