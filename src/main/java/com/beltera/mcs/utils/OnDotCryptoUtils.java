/*
 * Holds one nested unchecked exception type, declared with no message or fields.
 */
package com.beltera.mcs.utils;

public class OnDotCryptoUtils {
    public static class IOException extends RuntimeException {}
}
