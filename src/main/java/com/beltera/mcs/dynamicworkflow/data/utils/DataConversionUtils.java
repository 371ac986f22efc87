package com.beltera.mcs.dynamicworkflow.data.utils;

/**
 * Holds the unchecked exception type that the code catches as DataConversionUtils.ParseException.
 */
public final class DataConversionUtils {
    public static class ParseException extends RuntimeException {
    }
}
