package com.beltera.mcs;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Accepts a value that is not blank; a field checks it again as its text changes.
 */
public class OnTextChangeValidator extends TextViewValidator {

    public OnTextChangeValidator(TextView targetView) {
        super(targetView);
    }

    @Override
    public boolean validate(Object value) {
        return value != null && !TextUtils.isEmpty(value.toString().trim());
    }
}
