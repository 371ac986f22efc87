/*
 * Keeps two shared constants, an enum of preference names, and five process-wide boolean flags
 * held in static fields with plain setters. The flags start false when the class loads and are
 * shared by every caller in the process. They are not synchronized, so a write from one thread
 * carries no visibility guarantee to another.
 */
package com.beltera.mcs.constants;

public class OndotConstants {

    public static final String CAPTURED_TAG = "captured";
    public static final float DEFAULT_ZOOM = 10f;

    private static boolean activityResultPending;
    private static boolean openedFromPush;
    private static boolean refreshNeeded;
    private static boolean pendingUpdate;
    private static boolean flag;

    /**
     * Each constant's string differs from its Java name; for example, getName on PRIMARY_KEY
     * returns "primary_key".
     */
    public enum PrefName {
        PRIMARY("primary"),
        SECONDARY("secondary"),
        PRIMARY_KEY("primary_key"),
        SECONDARY_KEY("secondary_key");

        private final String name;

        PrefName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static boolean isActivityResultPending() {
        return activityResultPending;
    }

    public static void setActivityResultPending(boolean pending) {
        activityResultPending = pending;
    }

    public static void setOpenedFromPush(boolean opened) {
        openedFromPush = opened;
    }

    public static boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public static void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }

    public static void setPendingUpdate(boolean pending) {
        pendingUpdate = pending;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}
