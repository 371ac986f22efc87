/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.views.travelplan.workflow;

public class TravelPlanHelper$IOException extends RuntimeException {}
