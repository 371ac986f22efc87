/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useridentification;

public class UserIdentificationActivity$IOException extends RuntimeException {}
