/*
 * Plain unchecked exception, unrelated to the JDK's ArrayIndexOutOfBoundsException.
 */
package com.beltera.mcs.spendinsights.view;

public class ArrayOutOfBoundsException extends RuntimeException {}
