package com.beltera.mcs.dcs.cardissuance.manager;

/**
 * How an application that is already open goes on: resumed where it stopped, or started over.
 */
public enum JourneyType {
    RESUME("RESUME"), RESTART("RESTART");

    private final String string;

    JourneyType(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
