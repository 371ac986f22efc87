/*
 * Checks that OverlayData reads a line of digit glyphs as a card number and validates it, in plain
 * JUnit without an Android runtime.
 */
package com.torrator.android.dyscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class OverlayDataTest {
    /**
     * Places one glyph per digit, each 0.04 wide and 0.05 apart on the same row, so the third
     * digit spans 0.10 to 0.14; the list is reversed so the reader has to order glyphs by
     * position, not by list order.
     */
    private static PageLayout line(String digits) {
        ArrayList<Candidate> glyphs = new ArrayList<>();
        for (int i = 0; i < digits.length(); i++) {
            float left = 0.05f * i;
            glyphs.add(new Candidate(0.9f, digits.substring(i, i + 1), new BoundingBox(0.4f, left, 0.5f, left + 0.04f)));
        }
        Collections.reverse(glyphs);
        ArrayList<LineGroup> lines = new ArrayList<>();
        lines.add(new LineGroup(glyphs));
        return new PageLayout(lines, false);
    }

    @Test
    public void aLineOfGlyphsReadsLeftToRightAsACardNumber() {
        OverlayData number = new OverlayData(line("4111111111111111"), new Candidate[0], false);
        assertEquals("4111111111111111", number.value);
        assertTrue(number.valid);
        // primaryFlag holds for this number; changing only its last digit makes the check fail in
        // the next test.
        assertTrue(number.primaryFlag);
    }

    @Test
    public void aMisreadDigitFailsTheCheckAndTooFewDigitsAreNoNumber() {
        assertFalse(new OverlayData(line("4111111111111112"), new Candidate[0], false).primaryFlag);
        // Six digits are too few to count as a number at all, so the result is not valid.
        assertFalse(new OverlayData(Collections.singletonList(line("411111"))).valid);
    }
}
