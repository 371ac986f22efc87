/*
 * Holds just one nested unchecked exception type, with no fields or methods.
 */
package com.beltera.mcs.utils;

public class DeviceUtils {
    public static class IOException extends RuntimeException {}
}
