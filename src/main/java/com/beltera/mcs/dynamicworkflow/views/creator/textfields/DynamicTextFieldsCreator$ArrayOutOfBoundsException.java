/*
 * An unchecked exception that adds nothing to RuntimeException and carries no message.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

public class DynamicTextFieldsCreator$ArrayOutOfBoundsException extends RuntimeException{}
