package com.beltera.mcs;

import android.widget.TextView;

/**
 * A validator of the text that a text view holds.
 */
public abstract class TextViewValidator extends InputValidator {

    public TextViewValidator(TextView targetView) {
        super(targetView);
    }
}
