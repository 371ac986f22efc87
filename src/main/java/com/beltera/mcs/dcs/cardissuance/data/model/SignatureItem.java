package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * One agreement to be signed: its signature id, the terms it belongs to and the agreement's title.
 */
public class SignatureItem {
    private int id;
    private String termsId;
    private String content;

    public int getId() {
        return id;
    }

    public String getTermsId() {
        return termsId;
    }

    public String getContent() {
        return content;
    }
}
