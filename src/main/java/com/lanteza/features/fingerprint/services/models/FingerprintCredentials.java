/*
 * Request body for the fingerprint login call, serialised by Gson under the JSON names
 * fingerprintData and signature.
 */
package com.lanteza.features.fingerprint.services.models;

import com.google.gson.annotations.SerializedName;

public class FingerprintCredentials {

    @SerializedName("fingerprintData")
    private FingerprintData mFingerprintData;

    @SerializedName("signature")
    private String mSignature;

    /**
     * Returns a new instance holding both arguments exactly as given; null arguments are stored as
     * null.
     */
    public static FingerprintCredentials getInstance(
            FingerprintData fingerprintData, String signature) {
        FingerprintCredentials instance = new FingerprintCredentials();
        if (Integer.parseInt("0") != 0) {
            instance = null;
        } else {
            instance.mFingerprintData = fingerprintData;
        }
        instance.mSignature = signature;
        return instance;
    }
}
