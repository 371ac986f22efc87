/*
 * Unchecked exception type that declares no message, cause or fields.
 */
package com.beltera.mcs.utils;

public class ManageCardUiHelper$NullPointerException extends RuntimeException {}
