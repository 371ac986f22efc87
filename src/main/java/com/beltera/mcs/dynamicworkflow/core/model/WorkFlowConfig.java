package com.beltera.mcs.dynamicworkflow.core.model;

/**
 * Holds the unchecked exception type that the code catches as WorkFlowConfig.ParseException.
 */
public final class WorkFlowConfig {
    public static class ParseException extends RuntimeException {
    }
}
