/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.listener;

public class OnLinkViewClickListener$IOException extends RuntimeException{}
