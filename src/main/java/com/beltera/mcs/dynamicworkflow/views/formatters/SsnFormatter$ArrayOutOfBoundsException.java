/*
 * An empty RuntimeException subtype with only its default no-argument constructor.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

public class SsnFormatter$ArrayOutOfBoundsException extends RuntimeException{}
