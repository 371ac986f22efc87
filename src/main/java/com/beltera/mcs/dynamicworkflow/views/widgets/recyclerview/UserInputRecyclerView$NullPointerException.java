/*
 * An empty RuntimeException subtype; its message and cause stay null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

public class UserInputRecyclerView$NullPointerException extends RuntimeException{}
