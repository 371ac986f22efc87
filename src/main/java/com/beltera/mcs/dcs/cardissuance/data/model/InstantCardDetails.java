package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * One card of an instant issuance (digital or physical): its type, number and image (Base64).
 */
public class InstantCardDetails {
    private String cardType;
    private String crdNo;
    private String image;

    public String getCardType() {
        return cardType;
    }

    public String getCrdNo() {
        return crdNo;
    }

    public String getImage() {
        return image;
    }
}
