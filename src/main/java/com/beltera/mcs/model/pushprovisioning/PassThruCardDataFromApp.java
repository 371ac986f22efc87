/*
 * Immutable record of a device id, a card description and a card reference, all set in the
 * constructor and exposed by no getter.
 */
package com.beltera.mcs.model.pushprovisioning;

public class PassThruCardDataFromApp {

    private final String deviceId;
    private final String cardDescription;
    private final String cardReference;

    public PassThruCardDataFromApp(String deviceId, String cardDescription, String cardReference) {
        this.deviceId = deviceId;
        this.cardDescription = cardDescription;
        this.cardReference = cardReference;
    }
}
