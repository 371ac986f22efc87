/*
 * Holds one action call so it can be serialized: an operation id, the URL the action is sent to
 * and the POST body as raw bytes. All three are set and read through plain accessors with no
 * checks.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

public class DynamicLinkActionAPICall implements Serializable {
    private String opId;
    private String actionLinkURL;
    /**
     * The array is stored and returned as passed, with no copy, so a caller that changes it
     * afterwards also changes what this holder returns.
     */
    private byte[] postParams;

    public String getOpId() {
        return opId;
    }

    public String getActionLinkURL() {
        return actionLinkURL;
    }

    public byte[] getPostParams() {
        return postParams;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setActionLinkURL(String actionLinkURL) {
        this.actionLinkURL = actionLinkURL;
    }

    public void setPostParams(byte[] postParams) {
        this.postParams = postParams;
    }
}
