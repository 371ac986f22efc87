package com.beltera.mcs.utils;

/**
 * Holds the unchecked exception type that the code catches as BatteryInfo.IOException.
 */
public final class BatteryInfo {
    public static class IOException extends RuntimeException {
    }
}
