package com.beltera.mcs.utils;

/**
 * Holds the unchecked exception type that the code catches as OptimiseImage.NullPointerException.
 */
public final class OptimiseImage {
    public static class NullPointerException extends RuntimeException {
    }
}
