/*
 * Describes what runs around a link: whether a spinner shows, a dialog to display and an API call
 * to make. Each part may be null, and a non-null dialog or call must itself be serializable for
 * the action to serialize.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

public class DynamicLinkAction implements Serializable {
    /**
     * Has a setter only; it is false until set.
     */
    private boolean showSpinner;
    private DynamicLinkShowDialog dynamicLinkShowDialog;
    private DynamicLinkActionAPICall dynamicLinkActionAPICall;

    public DynamicLinkShowDialog getDynamicLinkShowDialog() {
        return dynamicLinkShowDialog;
    }

    public DynamicLinkActionAPICall getDynamicLinkActionAPICall() {
        return dynamicLinkActionAPICall;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public void setDynamicLinkShowDialog(DynamicLinkShowDialog dynamicLinkShowDialog) {
        this.dynamicLinkShowDialog = dynamicLinkShowDialog;
    }

    public void setDynamicLinkActionAPICall(DynamicLinkActionAPICall dynamicLinkActionAPICall) {
        this.dynamicLinkActionAPICall = dynamicLinkActionAPICall;
    }
}
