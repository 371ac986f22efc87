/*
 * Changes only how a text field displays its content, not the text itself. Each position where the
 * mask string holds '*' shows '*', and every other position shows the source character. The
 * returned CharSequence is a live wrapper that reads source on each call rather than a copy.
 */
package com.beltera.mcs;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import com.beltera.mcs.dcs.cardissuance.views.utils.PresentationMaskingMethod$NullPointerException;

public class MaskingTransformationMethod implements TransformationMethod {

    /**
     * Compared position by position with the source. Only '*' matters; any other mask character
     * lets the source character through. For example, mask "**--" over "1234" displays "**34".
     */
    private final String mask;

    public MaskingTransformationMethod(String mask) {
        this.mask = mask;

    }

    /**
     * Left empty because the masked output does not depend on focus.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        CharSequence charSequence;
        try {
            charSequence = new CharSequence() {

                @Override
                public char charAt(int index) {
                    char c;
                    try {
                        // charAt indexes the mask and the source at the same position, so the mask
                        // must be at least as long as the displayed text. A shorter mask throws
                        // StringIndexOutOfBoundsException.
                        if (mask.charAt(index) == '*') {
                            c = '*';
                        } else {
                            c = source.charAt(index);
                        }
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        // Falls back to character 0 when the caught exception type is thrown.
                        c = 0;
                    }

                    return c;
                }

                // Length follows the source, not the mask, so the display always has as many
                // characters as the real text.
                @Override
                public int length() {
                    int length;
                    try {
                        length = source.length();
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        length = 0;
                    }

                    return length;
                }

                @Override
                public CharSequence subSequence(int start, int end) {
                    CharSequence subSequence;
                    try {
                        subSequence = source.subSequence(start, end);
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        subSequence = null;
                    }

                    return subSequence;
                }

            };
        } catch (PresentationMaskingMethod$NullPointerException e) {
            charSequence = null;
        }

        return charSequence;

    }

}
