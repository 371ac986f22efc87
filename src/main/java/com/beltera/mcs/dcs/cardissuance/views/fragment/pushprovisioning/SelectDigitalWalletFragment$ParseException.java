/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

public class SelectDigitalWalletFragment$ParseException extends RuntimeException {}
