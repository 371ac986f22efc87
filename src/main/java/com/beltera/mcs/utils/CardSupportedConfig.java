package com.beltera.mcs.utils;

/**
 * Holds the unchecked exception type that the code catches as CardSupportedConfig.ArrayOutOfBoundsException.
 */
public final class CardSupportedConfig {
    public static class ArrayOutOfBoundsException extends RuntimeException {
    }
}
