/*
 * Unchecked exception with no members, holding only what RuntimeException's no-argument
 * constructor gives.
 */
package com.beltera.mcs.views;

public class InternationalTravelPlan$NullPointerException extends RuntimeException {}
