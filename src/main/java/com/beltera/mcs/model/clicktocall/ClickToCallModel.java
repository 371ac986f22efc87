/*
 * Immutable pair of a call-back id and a display name, built only through create.
 */
package com.beltera.mcs.model.clicktocall;

public class ClickToCallModel {

    private final String callBackId;
    private final String displayName;

    private ClickToCallModel(String callBackId, String displayName) {
        this.callBackId = callBackId;
        this.displayName = displayName;
    }

    /**
     * Returns null instead of an object when callBackId is null, so callers must check the result;
     * a null displayName is still accepted.
     */
    public static ClickToCallModel create(String callBackId, String displayName) {
        return callBackId == null ? null : new ClickToCallModel(callBackId, displayName);
    }

    public String getCallBackId() {
        return callBackId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
