package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The address the applicant entered on the application form, checked against the device's location.
 */
public class RequestCardFormData {
    private final String address1;
    private final String address2;
    private final String zip;

    public RequestCardFormData(String address1, String address2, String zip) {
        this.address1 = address1;
        this.address2 = address2;
        this.zip = zip;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZip() {
        return zip;
    }
}
