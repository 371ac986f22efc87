/*
 * Holds one scored, labelled detection region. bestQuadrant maps the region to the image quarter
 * it overlaps most, and the two shared comparators order candidates either by score, highest
 * first, or by the region's left edge, lowest first.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class Candidate {
    public final String label;
    /**
     * Not final, so a score can change after construction, which moves the candidate under
     * BY_SCORE.
     */
    public float score;
    public final BoundingBox region;

    public Candidate(float score, String label, BoundingBox box) {
        this.score = score;
        this.label = label;
        this.region = box;
    }

    // Index of the image quadrant that overlaps the region the most
    public final int bestQuadrant() {
        BoundingBox[] quadrants = new BoundingBox[4];
        quadrants[0] = new BoundingBox(0.0f, 0.0f, 0.5f, 0.5f);
        quadrants[1] = new BoundingBox(0.0f, 0.5f, 0.5f, 1.0f);
        quadrants[2] = new BoundingBox(0.5f, 0.0f, 1.0f, 0.5f);
        quadrants[3] = new BoundingBox(0.5f, 0.5f, 1.0f, 1.0f);
        // Starts at quadrant 0 with IoU 0 and replaces it only on a strictly larger IoU, so ties
        // keep the lower index and a region touching no quadrant yields 0.
        int bestQuadrant = 0;
        double bestIou = 0.0;
        for (int i = 0; i < 4; i++) {
            double iou = BoundingBox.intersectionOverUnion(quadrants[i], region);
            if (iou > bestIou) {
                bestQuadrant = i;
                bestIou = iou;
            }
        }
        return bestQuadrant;
    }

    public static final class ByScore implements Comparator {
        @Override
        public final int compare(Object c1, Object c2) {
            // Arguments are swapped to give descending order: scores 0.9 and 0.4 compare as 0.4
            // against 0.9, so 0.9 sorts first.
            return Float.compare(((Candidate) c2).score, ((Candidate) c1).score);
        }
    }

    public static final class ByRegion implements Comparator {
        @Override
        public final int compare(Object c1, Object c2) {
            return Float.compare(((Candidate) c1).region.left, ((Candidate) c2).region.left);
        }
    }

    public static final ByScore BY_SCORE = new ByScore();
    public static final ByRegion BY_REGION = new ByRegion();
}
