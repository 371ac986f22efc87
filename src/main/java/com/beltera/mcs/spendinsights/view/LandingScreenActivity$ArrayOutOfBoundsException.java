/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.spendinsights.view;

public class LandingScreenActivity$ArrayOutOfBoundsException extends RuntimeException {}
