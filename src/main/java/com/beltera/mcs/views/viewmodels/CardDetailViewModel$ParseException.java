/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.viewmodels;

public class CardDetailViewModel$ParseException extends RuntimeException {}
