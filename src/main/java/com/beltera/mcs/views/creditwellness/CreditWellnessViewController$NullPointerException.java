/*
 * An unchecked exception that carries no message or state beyond what RuntimeException holds.
 */
package com.beltera.mcs.views.creditwellness;

public class CreditWellnessViewController$NullPointerException extends RuntimeException {}
