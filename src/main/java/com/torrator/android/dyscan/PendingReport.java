package com.torrator.android.dyscan;

/** A detection kept for the next upload: its label, score, sensor mode, box and kind. */
public final class PendingReport {
    public enum Type {
        NUMBER, EXPIRY
    }

    public final String label;
    public final float score;
    public final int mode;
    public final BoundingBox bounds;
    public final Type type;

    public PendingReport(String label, float score, int mode, BoundingBox bounds, Type type) {
        this.label = label;
        this.score = score;
        this.mode = mode;
        this.bounds = bounds;
        this.type = type;
    }
}
