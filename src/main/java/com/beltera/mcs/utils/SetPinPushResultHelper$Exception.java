/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.utils;

public class SetPinPushResultHelper$Exception extends RuntimeException {}
