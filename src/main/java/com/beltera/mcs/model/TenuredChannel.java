/*
 * Carries two strings, a display value and a value, exposed only through getters.
 */
package com.beltera.mcs.model;

public class TenuredChannel {

    private String displayValue;
    private String value;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getValue() {
        return value;
    }
}
