package com.beltera.mcs.views.additionalalerts.model;

import java.util.Map;

/** One alert category as the additional-alerts update sends it: its bit, state, channels and its alert types' states and values. */
public class AlertCategoryRequest {

    private final int bitPosition;
    private final boolean enabled;
    private final int channelBitmap;
    private final Map<String, Boolean> alertTypesEnabled;
    private final Map<String, Object> alertTypeValues;

    public AlertCategoryRequest(int bitPosition, boolean enabled, int channelBitmap, Map<String, Boolean> alertTypesEnabled,
                                Map<String, Object> alertTypeValues) {
        this.bitPosition = bitPosition;
        this.enabled = enabled;
        this.channelBitmap = channelBitmap;
        this.alertTypesEnabled = alertTypesEnabled;
        this.alertTypeValues = alertTypeValues;
    }
}
