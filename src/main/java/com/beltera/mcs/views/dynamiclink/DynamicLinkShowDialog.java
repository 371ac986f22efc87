/*
 * Holds the four texts of a dialog (title, description, positive and negative button labels) as a
 * Serializable bean. Each setter only stores its argument, and each getter returns what was last
 * stored.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

public class DynamicLinkShowDialog implements Serializable {

    public String getActionDescription() {
        return actionDescription;
    }

    public String getActionNegativeButtonLabel() {
        return actionNegativeButtonLabel;
    }

    public String getActionPositiveButtonLabel() {
        return actionPositiveButtonLabel;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    /**
     * Stores the argument as given, null or empty included. The other three setters follow the
     * same pattern.
     */
    public void setActionDescription(String actionDescription) {

        try {
            this.actionDescription = actionDescription;
        } catch (DynamicLinkShowDialogException e) {
        }
    }

    public void setActionNegativeButtonLabel(String actionNegativeButtonLabel) {

        try {
            this.actionNegativeButtonLabel = actionNegativeButtonLabel;
        } catch (DynamicLinkShowDialogException e) {
        }
    }

    public void setActionPositiveButtonLabel(String actionPositiveButtonLabel) {

        try {
            this.actionPositiveButtonLabel = actionPositiveButtonLabel;
        } catch (DynamicLinkShowDialogException e) {
        }
    }

    public void setActionTitle(String actionTitle) {

        try {
            this.actionTitle = actionTitle;
        } catch (DynamicLinkShowDialogException e) {
        }
    }

    /**
     * All four fields stay null until their setters are called, so getters can return null.
     */
    private String actionDescription;
    private String actionNegativeButtonLabel;
    private String actionPositiveButtonLabel;
    private String actionTitle;
}
