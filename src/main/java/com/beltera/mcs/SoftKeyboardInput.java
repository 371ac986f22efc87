package com.beltera.mcs;

/**
 * FormWidget that supports soft keyboard actions.
 */
public interface SoftKeyboardInput extends FormWidget {
    public boolean isImeEnabled();

    public boolean isKeyboardShown();

    public void setSoftKeyboardImeOptions(int action);
}
