package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.text.InputFilter;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text input layout that shows its error inline, under the field.
 */
public class CustomTextInputFieldWithInlineError extends TextInputLayout {

    public CustomTextInputFieldWithInlineError(Context context) {
        super(context);
    }

    public CustomTextInputFieldWithInlineError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputFieldWithInlineError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Limits the field's text to this many characters. */
    public void setMaximumLength(int maximumLength) {
        if (getEditText() != null) {
            getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximumLength)});
        }
    }
}
