/*
 * An unchecked exception type that declares no members of its own.
 */
package com.beltera.mcs.utils;

public class PayPalPushProvisioningHelper$NullPointerException extends RuntimeException {}
