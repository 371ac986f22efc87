/*
 * An unchecked exception with no fields; only its type tells it apart.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

public class PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException extends RuntimeException{}
