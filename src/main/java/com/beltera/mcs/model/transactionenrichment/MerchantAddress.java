/*
 * Read-only postal address of a merchant, split into city, country, postal code, state and street;
 * any getter may return null, since nothing here sets them.
 */
package com.beltera.mcs.model.transactionenrichment;

public class MerchantAddress {

    private String city;
    private String country;
    private String postalCode;
    private String state;
    private String streetAddress;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }
}
