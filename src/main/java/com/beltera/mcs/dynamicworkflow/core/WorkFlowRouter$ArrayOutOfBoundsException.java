/*
 * An unchecked exception that adds nothing to RuntimeException; only its type distinguishes it.
 */
package com.beltera.mcs.dynamicworkflow.core;

public class WorkFlowRouter$ArrayOutOfBoundsException extends RuntimeException{}
