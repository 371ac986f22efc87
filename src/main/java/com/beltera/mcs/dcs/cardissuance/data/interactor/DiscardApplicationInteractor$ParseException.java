/*
 * An unchecked exception type whose body declares no members.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class DiscardApplicationInteractor$ParseException extends RuntimeException {}
