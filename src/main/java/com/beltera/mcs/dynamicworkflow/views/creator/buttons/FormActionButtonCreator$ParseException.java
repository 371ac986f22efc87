/*
 * An empty unchecked exception type; its getMessage returns null by default.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.buttons;

public class FormActionButtonCreator$ParseException extends RuntimeException{}
