/*
 * Holds display and input settings for one form field: visibility, editability, enabled state,
 * whether a value is required, a maximum length and a hint. The class has only setters. Each one
 * stores its argument unchanged with no validation, so a maxLength of zero or a null hint is kept
 * as given.
 */
package com.beltera.mcs;

import com.beltera.mcs.sdk.internal.api.response.UserInformation$ParseException;

public class FieldOptions {

    private boolean visible;
    private boolean editable;
    private boolean enabled;
    private boolean required;
    private int maxLength;
    private String hint;

    public void setVisible(boolean visible) {
        try {
            this.visible = visible;
        } catch (UserInformation$ParseException e) {

        }
    }

    public void setEditable(boolean editable) {
        try {
            this.editable = editable;
        } catch (UserInformation$ParseException e) {

        }
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (UserInformation$ParseException e) {

        }
    }

    public void setRequired(boolean required) {
        try {
            this.required = required;
        } catch (UserInformation$ParseException e) {

        }
    }

    public void setMaxLength(int maxLength) {
        try {
            this.maxLength = maxLength;
        } catch (UserInformation$ParseException e) {

        }
    }

    public void setHint(String hint) {
        try {
            this.hint = hint;
        } catch (UserInformation$ParseException e) {

        }
    }
}
