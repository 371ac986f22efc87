package com.beltera.mcs.dcs.cardissuance.data.model;

import java.io.Serializable;

/**
 * A channel (phone, e-mail) on which the applicant can receive a verification code.
 */
public class TenureChannel implements Serializable {
    private String id;
    private String channel;
    private String displayValue;

    public String getId() {
        return id;
    }

    public String getChannel() {
        return channel;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
