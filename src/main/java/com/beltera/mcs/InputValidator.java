package com.beltera.mcs;

import android.widget.TextView;

/**
 * Checks the value of a form field; the field is the view that shows it.
 */
public abstract class InputValidator {

    protected final TextView targetView;

    public InputValidator(TextView targetView) {
        this.targetView = targetView;
    }

    /** @return whether the value is acceptable */
    public abstract boolean validate(Object value);
}
