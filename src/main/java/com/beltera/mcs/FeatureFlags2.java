/*
 * Keeps two process-wide static boolean flags, both starting false, which any caller can change
 * through the static setters.
 */
package com.beltera.mcs;

public class FeatureFlags2 {

    private static boolean flagA = false;
    private static boolean flagB = false;

    public static void setFlagA(boolean flagA) {
        FeatureFlags2.flagA = flagA;
    }

    public static void setFlagB(boolean flagB) {
        FeatureFlags2.flagB = flagB;
    }

    public static boolean isFlagA() {
        return false;
    }

    public static boolean isFlagB() {
        return false;
    }
}
