/*
 * Turns the text read from card blocks into a candidate number: digits are kept and all else
 * dropped, the length decides whether it is valid, and the Luhn check sets primaryFlag. The
 * comparator ranks candidates, and the tracker can weigh one block's reading against the reading
 * of all blocks joined.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;
import java.util.List;

/**
 * A card number read from the text of a block (or of all blocks): valid with 13 to 19 digits;
 * primaryFlag when its digits pass the Luhn check, secondaryFlag when the block runs vertically.
 */
public final class OverlayData {
    /**
     * Luhn-passing numbers come first; among equals the longer value wins, so a 16-digit number
     * sorts ahead of a 15-digit one.
     */
    public static final Comparator<OverlayData> comparator = new Comparator<OverlayData>() {
        @Override
        public int compare(OverlayData first, OverlayData second) {
            if (first.primaryFlag != second.primaryFlag) {
                return first.primaryFlag ? -1 : 1;
            }
            return second.value.length() - first.value.length();
        }
    };

    public final String value;
    public final boolean valid;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Candidate[] candidates;

    public OverlayData(PageLayout layout, Candidate[] candidates, boolean finalResult) {
        this(digits(layout.texts), layout.sortVertical, candidates);
    }

    public OverlayData(List<PageLayout> layouts) {
        this(digits(allTexts(layouts)), false, new Candidate[0]);
    }

    private OverlayData(String value, boolean vertical, Candidate[] candidates) {
        this.value = value;
        // An empty text list gives an empty string, which is invalid and so never passes
        // primaryFlag.
        this.valid = value.length() >= 13 && value.length() <= 19;
        this.primaryFlag = valid && luhn(value);
        this.secondaryFlag = vertical;
        this.candidates = candidates;
    }

    private static java.util.ArrayList<String> allTexts(List<PageLayout> layouts) {
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        for (PageLayout layout : layouts) {
            texts.addAll(layout.texts);
        }
        return texts;
    }

    private static String digits(List<String> texts) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            for (char c : text.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Doubles every second digit from the right, subtracting nine above nine: 79927398713 sums to
     * 70, so it passes.
     */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
