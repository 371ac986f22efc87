package com.beltera.mcs;

/**
 * Whether the card app's server session is active.
 */
public class SessionStatus {

    private static boolean active;

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
