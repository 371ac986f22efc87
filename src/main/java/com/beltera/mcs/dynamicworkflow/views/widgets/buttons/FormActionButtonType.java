package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

/**
 * What a workflow form button does: go on to the next state, or go back.
 */
public enum FormActionButtonType {
    NEXT, BACK;

    /** The primary (submit) button goes on. */
    public static final FormActionButtonType PRIMARY = NEXT;
    /** The secondary (cancel) button goes back. */
    public static final FormActionButtonType SECONDARY = BACK;
}
