/*
 * Immutable pair of device type and device token id, set only in the constructor and exposed by no
 * getter.
 */
package com.beltera.mcs.model.pushprovisioning;

public class GoogleWallet {

    private final String deviceType;
    private final String deviceTokenId;

    public GoogleWallet(String deviceType, String deviceTokenId) {
        this.deviceType = deviceType;
        this.deviceTokenId = deviceTokenId;
    }
}
