/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard;

public class UserAcceptanceSingleCardActivity$ArrayOutOfBoundsException extends RuntimeException {}
