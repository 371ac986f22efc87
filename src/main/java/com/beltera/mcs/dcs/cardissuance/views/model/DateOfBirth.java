package com.beltera.mcs.dcs.cardissuance.views.model;

/**
 * A date of birth in the three forms the issuance server takes.
 */
public class DateOfBirth {

    private final String firstFormat;
    private final String secondFormat;
    private final String thirdFormat;

    public DateOfBirth(String firstFormat, String secondFormat, String thirdFormat) {
        this.firstFormat = firstFormat;
        this.secondFormat = secondFormat;
        this.thirdFormat = thirdFormat;
    }
}
