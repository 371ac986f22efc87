/*
 * Shared boxed Boolean values for true and false.
 */
package com.torrator.android.dyscan;

public final class BooleanConstants {
    public final static Boolean TRUE = true;
    public final static Boolean FALSE = false;
}
