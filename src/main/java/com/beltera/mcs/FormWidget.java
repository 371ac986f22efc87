package com.beltera.mcs;

/**
 * A form element that holds a value the user sees or enters.
 */
public interface FormWidget extends FormField {
    Object getValue();

    void setValue(Object value);
}
