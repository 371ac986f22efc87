package com.beltera.mcs.dynamicworkflow.views.creator.labels;

/**
 * Holds the unchecked exception type that the code catches as DynamicHiddenLabelsCreator.Exception.
 */
public final class DynamicHiddenLabelsCreator {
    public static class Exception extends RuntimeException {
    }
}
