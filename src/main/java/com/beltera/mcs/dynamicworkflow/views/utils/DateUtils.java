package com.beltera.mcs.dynamicworkflow.views.utils;

/**
 * Holds the unchecked exception type that the code catches as DateUtils.IOException.
 */
public final class DateUtils {
    public static class IOException extends RuntimeException {
    }
}
