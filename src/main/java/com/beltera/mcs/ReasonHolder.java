/*
 * Mutable holder for one reason entry: an index, label, key, enabled flag and value. The value is
 * stored as Object but is set and read only as a String.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.reportloststolen.reportlostreason.Reason$ParseException;

/**
 * Description: MCS: Reason
 */
public class ReasonHolder {
    /**
     * Written by setIndex, but no getter exists in this class.
     */
    private int index;
    private String label;
    private String key;
    private boolean enabled;
    private Object value;

    public void setIndex(int index) {
        try {
            this.index = index;
        } catch (Reason$ParseException e) {
            return;
        }
    }

    public String getValue() {
        try {
            // The cast succeeds for anything stored through setValue, because that setter takes
            // only a String, and an unset value returns null.
            return (String) value;
        } catch (Reason$ParseException e) {
            return null;
        }
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (Reason$ParseException e) {
            return;
        }
    }

    public void setValue(String value) {
        try {
            this.value = value;
        } catch (Reason$ParseException e) {
            return;
        }
    }

    public void setKey(String key) {
        try {
            this.key = key;
        } catch (Reason$ParseException e) {
            return;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (Reason$ParseException e) {
            return;
        }
    }
}
