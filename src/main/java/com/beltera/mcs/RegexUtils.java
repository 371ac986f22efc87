/*
 * Regex helper that reports whether a whole string matches a pattern, and returns false when
 * either argument is null.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.views.utils.ValidationUtils$Exception;

import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean matchesPattern(String input, String pattern) {
        if (input == null || pattern == null) return false;
        try {
            Pattern compiledPattern = Pattern.compile(pattern);
            // matches() needs the entire input to match, so "abc" against "b" gives false. The
            // pattern is compiled again on every call.
            return compiledPattern.matcher(input).matches();
        } catch (ValidationUtils$Exception e) {
            return false;
        }
    }
}
