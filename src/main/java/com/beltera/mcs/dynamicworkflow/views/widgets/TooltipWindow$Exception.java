/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class TooltipWindow$Exception extends RuntimeException {}
