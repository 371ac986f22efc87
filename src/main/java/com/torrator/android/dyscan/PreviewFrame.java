/*
 * Holds the prompt's text and layout, which the view shows over the preview and the state updater
 * refreshes.
 */
package com.torrator.android.dyscan;

/** The prompt shown over the preview: its text, size, line count, where and how it is aligned. */
public final class PreviewFrame {
    public final String text;
    public final float textSize;
    public final int maxLines;
    public final Bounds bounds;
    public final Alignment alignment;

    public PreviewFrame(String text, float textSize, int maxLines, Bounds bounds, Alignment alignment) {
        this.text = text;
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.bounds = bounds;
        this.alignment = alignment;
    }

    /**
     * Edges of the prompt's area, as floats, in the order left, top, right, bottom.
     */
    public static final class Bounds {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        public Bounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * How the prompt text is placed within its bounds.
     */
    public enum Alignment {
        DEFAULT, CENTER
    }
}
