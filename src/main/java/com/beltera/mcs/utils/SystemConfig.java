package com.beltera.mcs.utils;

/**
 * Holds the unchecked exception type that the code catches as SystemConfig.Exception.
 */
public final class SystemConfig {
    public static class Exception extends RuntimeException {
    }
}
