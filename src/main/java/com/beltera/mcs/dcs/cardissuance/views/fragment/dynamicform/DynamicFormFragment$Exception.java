/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.dynamicform;

public class DynamicFormFragment$Exception extends RuntimeException {}
