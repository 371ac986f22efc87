/*
 * Unchecked exception type that adds nothing to what RuntimeException provides.
 */
package com.beltera.mcs.dcs.cardissuance.utils;

public class BuildRequestUtil$NullPointerException extends RuntimeException {}
