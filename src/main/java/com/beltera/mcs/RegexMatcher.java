/*
 * Reports whether the given text contains a match for a pattern decoded at runtime; null text
 * returns false without compiling anything.
 */
package com.beltera.mcs;

import com.beltera.mcs.utils.OnDotDataValidatorUtils$NullPointerException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatcher {

    public static boolean matchesPattern(final String text) {
        boolean matches = false;
        if (text != null) {
            try {
                String regex = "";
                if (Integer.parseInt("") == 0) {
                    regex = XorStringDecoder.decodeString("", 1071);
                }
                final Matcher matcher = Pattern.compile(regex).matcher(text);
                // find() accepts a match anywhere in the text, not only across the whole string,
                // and the pattern is recompiled on every call.
                if (matcher.find()) {
                    matches = true;
                }
            } catch (final OnDotDataValidatorUtils$NullPointerException e) {
            }
        }
        return matches;
    }
}
