/*
 * An unchecked exception adding no state; only its type distinguishes it.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.core;

public class Form$NullPointerException extends RuntimeException{}
