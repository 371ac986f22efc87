/*
 * Builds one text line from recognized character candidates. It takes the box that encloses every
 * candidate region and sorts the candidates with Candidate.BY_REGION. It then joins their labels
 * into text and keeps their regions in glyphs in that same order. The byLeft and byTop comparators
 * let PageLayout order several lines by their left or top edge.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class LineGroup {
    public final BoundingBox bounds;
    public final String text;
    public final ArrayList<BoundingBox> glyphs;

    /**
     * Orders lines by the left edge of their bounds, smallest first, using Float.compare.
     */
    public static final Comparator byLeft = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            LineGroup first = (LineGroup) o1;
            LineGroup second = (LineGroup) o2;
            BoundingBox firstBounds = (Integer.parseInt("0") != 0 ? null : first).bounds;
            BoundingBox secondBounds = null;
            float firstLeft = Integer.parseInt("0") != 0 ? 1.0f : firstBounds.left;
            if (Integer.parseInt("0") == 0) {
                secondBounds = second.bounds;
            }
            return Float.compare(firstLeft, secondBounds.left);
        }
    };

    /**
     * Orders lines by the top edge of their bounds, smallest first; PageLayout uses this order
     * when sorting vertically.
     */
    public static final Comparator byTop = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            LineGroup first = (LineGroup) o1;
            LineGroup second = (LineGroup) o2;
            BoundingBox firstBounds = null;
            float secondTop = 1.0f;
            if (Integer.parseInt("0") == 0) {
                firstBounds = first.bounds;
                secondTop = second.bounds.top;
            }
            return Float.compare(firstBounds.top, secondTop);
        }
    };

    public LineGroup(ArrayList<Candidate> candidates) {
        // Minimums start at 1 and maximums at 0, so regions are expected to lie within 0 to 1.
        // With no candidates, bounds ends inverted: top and left are 1, bottom and right are 0.
        float minLeft = 1.0f;
        float maxRight = 0.0f;
        float minTop = 1.0f;
        float maxBottom = 0.0f;
        for (Candidate candidate : candidates) {
            BoundingBox region = candidate.region;
            float left = region.left;
            if (left < minLeft) {
                minLeft = left;
            }
            float right = region.right;
            if (right > maxRight) {
                maxRight = right;
            }
            float top = region.top;
            if (top < minTop) {
                minTop = top;
            }
            float bottom = region.bottom;
            if (bottom > maxBottom) {
                maxBottom = bottom;
            }
        }
        // Example: regions spanning left 0.2 to 0.3 and 0.4 to 0.5 give bounds from left 0.2 to
        // right 0.5.
        this.bounds = new BoundingBox(minTop, minLeft, maxBottom, maxRight);
        // Sorts the caller's list in place, so text and glyphs both follow the Candidate.BY_REGION
        // order, and glyphs.get(i) is the region of the i-th sorted candidate.
        Collections.sort(candidates, Candidate.BY_REGION);
        this.glyphs = new ArrayList<>();
        String str = "";
        for (Candidate candidate : candidates) {
            str = str.concat(candidate.label);
            this.glyphs.add(candidate.region);
        }
        this.text = str;
    }
}
