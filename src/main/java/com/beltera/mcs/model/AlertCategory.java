package com.beltera.mcs.model;

import java.util.List;

public class AlertCategory {

    private List<AlertType> alertTypeList;
    private int bitPosition;
    private boolean enabled;
    private boolean expanded;
    private boolean hasAlertTypeWithDynamicAttribute;
    private boolean hasNonMandatoryAlertTypes;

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
}
