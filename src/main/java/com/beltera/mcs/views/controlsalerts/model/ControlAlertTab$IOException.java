/*
 * Declares an unchecked exception that adds no fields or constructors of its own.
 */
package com.beltera.mcs.views.controlsalerts.model;

public class ControlAlertTab$IOException extends RuntimeException {}
