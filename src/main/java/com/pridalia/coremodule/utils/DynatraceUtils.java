/*
 * Static error reporting that writes each error to the Android error log under one tag, with an
 * optional details map and cause.
 */
package com.pridalia.coremodule.utils;

import android.util.Log;

import java.util.Map;

/**
 * Reports errors to the monitoring log (the monitoring agent is not part of this build).
 */
public final class DynatraceUtils {

    public static final String ALERT_ORIGINATING_CODE = "alertOriginatingCode";
    public static final String ALERT_REASON = "alertReason";
    public static final String DYNATRACE_ERROR_MESSAGE_BYPASS_APP_UPGRADE_NFE = "BypassAppUpgradeNumberFormatException";

    private static final String TAG = "Dynatrace";

    private DynatraceUtils() {
    }

    public static void error(String errorName, Map<String, Object> details, Throwable cause) {
        // A null details map adds nothing; otherwise the map's text follows the name after a
        // space, e.g. "Err {alertReason=timeout}".
        Log.e(TAG, errorName + (details == null ? "" : " " + details), cause);
    }

    public static void exception(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so the log call still gets a
        // string.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
