/*
 * Unchecked exception declaring no members, so its instances have no message or cause.
 */
package com.beltera.mcs.views;

public class DecodeFailureException extends RuntimeException {}
