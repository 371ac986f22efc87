package com.lanteza.features.fingerprint.services.models;

import com.google.gson.annotations.SerializedName;

/**
 * The enrolled device and the token that its fingerprint unlocked, sent with a fingerprint login.
 */
public class FingerprintData {

    @SerializedName("deviceId")
    private final String mDeviceId;

    @SerializedName("token")
    private final String mToken;

    public FingerprintData(String deviceId, String token) {
        mDeviceId = deviceId;
        mToken = token;
    }
}
