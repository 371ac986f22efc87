package com.beltera.mcs;

import android.widget.TextView;

/**
 * Accepts a US ZIP code: five digits, optionally followed by a dash and four more.
 */
public class ZipCodeFieldValidator extends TextViewValidator {

    public ZipCodeFieldValidator(TextView targetView) {
        super(targetView);
    }

    @Override
    public boolean validate(Object value) {
        return value != null && value.toString().trim().matches("\\d{5}(-\\d{4})?");
    }
}
