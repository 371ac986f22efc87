/*
 * Immutable box with float edges, plus intersection-over-union between two boxes and export as an
 * array.
 */
package com.torrator.android.dyscan;

public final class BoundingBox {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public BoundingBox(final float top, final float left, final float bottom, final float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * Returns 0 if either box has no positive area. The overlap uses the inner edges of the two
     * boxes, and a negative overlap size clamps to 0. Example: a = (0,0)-(2,2) and b = (1,1)-(3,3)
     * each have area 4 and overlap by 1, so the result is 1/(4+4-1) ≈ 0.143.
     */
    public static double intersectionOverUnion(BoundingBox a, BoundingBox b) {
        double areaA = (a.right - a.left) * (a.bottom - a.top);
        if (areaA <= 0.0) {
            return 0;
        }

        double areaB = (b.right - b.left) * (b.bottom - b.top);
        if (areaB <= 0.0) {
            return 0.0;
        }

        final float oLeft = Math.max(a.left, b.left);
        final float oTop = Math.max(a.top, b.top);
        final float oRight = Math.min(a.right, b.right);
        final float oBottom = Math.min(a.bottom, b.bottom);

        final double overlapHeight = Math.max(oBottom - oTop, 0.0);
        final double overlapWidth = Math.max(oRight - oLeft, 0.0);
        final double areaO = overlapWidth * overlapHeight;

        return areaO / (areaA + areaB - areaO);
    }

    /**
     * The array order is left, top, right, bottom, which differs from the constructor's top, left,
     * bottom, right order.
     */
    public final double[] toArray() {
        double[] array = new double[4];

        array[0] = left;
        array[1] = top;
        array[2] = right;
        array[3] = bottom;

        return array;
    }
}
