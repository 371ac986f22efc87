/*
 * Unchecked exception that adds nothing beyond RuntimeException's own behavior.
 */
package com.beltera.mcs.adapters;

public class CustomAccountSpinnerAdapter$ParseException extends RuntimeException {
}
