package com.beltera.mcs;

/**
 * A merchant's transaction preference as a row: title, description, whether it is on, and whether
 * its description is shown on one line.
 */
public class MerchantPreference {

    private String title;
    private String description;
    private boolean checked;
    private boolean collapsed;
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
