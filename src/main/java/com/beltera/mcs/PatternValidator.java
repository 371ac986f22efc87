/*
 * Validates a TextView's value by matching it against a stored pattern through RegexUtils,
 * treating a caught PatternTextValidator.Exception as a failed match.
 */
package com.beltera.mcs;

import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.validators.PatternTextValidator;

public class PatternValidator  extends InputValidator {

    String pattern;

    public PatternValidator(final TextView tv, String pattern) {
        super(tv);
        this.pattern = pattern;
    }

    @Override
    public boolean validate(final Object value) {
        try {
            // The value is cast to String, so a non-String value throws ClassCastException, which
            // this catch does not handle.
            return matchesPattern((String) value);
        } catch (PatternTextValidator.Exception e) {
        }
        return false;
    }

    public boolean matchesPattern(final String str) {
        try {
            return RegexUtils.matchesPattern(str, pattern);
        } catch (PatternTextValidator.Exception e) {
            //do nothing
        }
        return false;
    }
}
