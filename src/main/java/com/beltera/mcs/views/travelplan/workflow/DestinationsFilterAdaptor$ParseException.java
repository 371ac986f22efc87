/*
 * Declares an unchecked exception with no added state or constructors.
 */
package com.beltera.mcs.views.travelplan.workflow;

public class DestinationsFilterAdaptor$ParseException extends RuntimeException{}
