/*
 * Serializable model of one alert category. It holds the category's alert types, a bit position,
 * enabled state and channel bitmap, plus its display text and view flags.
 */
package com.beltera.mcs.model;

import java.io.Serializable;
import java.util.List;

public class AlertCategory implements Serializable {

    /**
     * Default Java serialization writes every non-transient field, so this list and its AlertType
     * elements must be serializable too. Otherwise writing fails with NotSerializableException.
     */
    private List<AlertType> alertTypeList;
    /**
     * Both int fields stay 0 until their setters run, so an unset category reports bit position 0
     * and a channel bitmap with no bits set.
     */
    private int bitPosition;
    private boolean enabled;
    private boolean expanded;
    private boolean hasAlertTypeWithDynamicAttribute;
    private boolean hasNonMandatoryAlertTypes;
    private int channelBitmap;
    private String displayLabel;
    private String description;

    /**
     * Returns the stored list itself, so changes made through it change this category.
     */
    public List<AlertType> getAlertTypeList() {
        return alertTypeList;
    }

    public void setAlertTypeList(List<AlertType> alertTypeList) {
        this.alertTypeList = alertTypeList;
    }

    public int getBitPosition() {
        return bitPosition;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHasAlertTypeWithDynamicAttribute(boolean hasAlertTypeWithDynamicAttribute) {
        this.hasAlertTypeWithDynamicAttribute = hasAlertTypeWithDynamicAttribute;
    }

    public void setHasNonMandatoryAlertTypes(boolean hasNonMandatoryAlertTypes) {
        this.hasNonMandatoryAlertTypes = hasNonMandatoryAlertTypes;
    }

    public boolean hasAlertTypeWithDynamicAttribute() {
        return hasAlertTypeWithDynamicAttribute;
    }

    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void setChannelBitmap(int channelBitmap) {
        this.channelBitmap = channelBitmap;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChannelBitmap() {
        return channelBitmap;
    }
}
