/*
 * An empty RuntimeException subtype; methods may throw it without declaring it.
 */
package com.beltera.mcs.dynamicworkflow.views;

public class WorkFlowUiBuildEngine$Exception extends RuntimeException{}
