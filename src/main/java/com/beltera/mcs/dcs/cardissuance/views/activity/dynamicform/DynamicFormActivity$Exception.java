/*
 * Unchecked exception type that adds nothing to what RuntimeException provides.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform;

public class DynamicFormActivity$Exception extends RuntimeException {}
