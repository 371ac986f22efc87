/*
 * A read-only holder of six strings for the name and address; nothing here sets them, so each
 * stays null until it is filled in from outside.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The applicant's name and mailing address, where a plastic card is sent.
 */
public class UserDetails {
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    /**
     * The zip is a string, so leading zeros are kept.
     */
    private String zip;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
