/*
 * Holds one nested unchecked exception type and no other members.
 */
package com.beltera.mcs.views;

public class StatusActivity {
    public static class ArrayOutOfBoundsException extends RuntimeException {}
}
