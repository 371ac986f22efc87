package com.beltera.mcs;

import android.content.Context;

/**
 * Helpers for the app's debug builds.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    /**
     * Loads the named stub data set in place of the server's answers, when the app's stub-data switch
     * (app_isStubData_enabled) is on. This build ships no stub data set, so it only notes the request.
     */
    public static void loadStubData(String name, Context context) {
        new ErrorLogger().log("DebugUtils", "no stub data set " + name);
    }
}
