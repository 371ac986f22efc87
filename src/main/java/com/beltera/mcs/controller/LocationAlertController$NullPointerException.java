/*
 * Unchecked exception extending RuntimeException directly, so not a
 * java.lang.NullPointerException.
 */
package com.beltera.mcs.controller;

public class LocationAlertController$NullPointerException extends RuntimeException {}
