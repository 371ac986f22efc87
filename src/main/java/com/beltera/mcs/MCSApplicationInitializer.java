/*
 * Holds only a nested unchecked exception type.
 */
package com.beltera.mcs;

public class MCSApplicationInitializer {
    public static class ArrayOutOfBoundsException extends RuntimeException {}
}
