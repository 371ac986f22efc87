/*
 * Builds a placeholder string that begins with one "?" and then appends one decrypted fragment for
 * each further item; it returns null if the utility exception is thrown.
 */
package com.beltera.mcs;

import com.beltera.mcs.utils.OnDotDatabaseUtils$NullPointerException;

public class PlaceholderBuilder {

    public static String repeatQuestionMarks(int count) {
        try {
            StringBuilder markers = new StringBuilder(count * 2 - 1);
            markers.append("?");

            // For count 3 the loop runs for i=1 and i=2, so the fragment is appended twice after
            // the leading "?".
            for (int i = 1; i < count; ++i) {
                markers.append(StringDecryptor.decrypt(19, "?+"));
            }

            return markers.toString();
        } catch (OnDotDatabaseUtils$NullPointerException ex) {
            return null;
        }
    }   // END repeatQuestionMarks

}   // END PlaceholderBuilder
