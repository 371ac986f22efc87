/*
 * Immutable holder of a type, a googleWallet and a passThruCardData, all three typed as String and
 * set only in the constructor.
 */
package com.beltera.mcs.model.pushprovisioning;

public class PassThruFromApp {

    private final String type;
    private final String googleWallet;
    private final String passThruCardData;

    public PassThruFromApp(String type, String googleWallet, String passThruCardData) {
        this.type = type;
        this.googleWallet = googleWallet;
        this.passThruCardData = passThruCardData;
    }
}
