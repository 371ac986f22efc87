/*
 * Holds an attribute's string value, an untyped delayed parameter and an int id, exposed through
 * getters only.
 */
package com.beltera.mcs.model;

public class AlertAttribute {

    private String attributeValue;
    private Object delayedParam;
    private int dynamicAttributeId;

    public String getAttributeValue() {
        return attributeValue;
    }

    public Object getDelayedParam() {
        return delayedParam;
    }

    public int getDynamicAttributeId() {
        return dynamicAttributeId;
    }
}
