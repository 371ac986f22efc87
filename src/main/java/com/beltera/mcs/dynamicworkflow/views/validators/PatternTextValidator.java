package com.beltera.mcs.dynamicworkflow.views.validators;

/**
 * Holds the unchecked exception type that the code catches as PatternTextValidator.Exception.
 */
public final class PatternTextValidator {
    public static class Exception extends RuntimeException {
    }
}
