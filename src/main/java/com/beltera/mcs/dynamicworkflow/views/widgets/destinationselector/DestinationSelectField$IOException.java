/*
 * Unchecked exception with no members, caught by the destination selector field's handlers.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.destinationselector;

public class DestinationSelectField$IOException extends RuntimeException{}
