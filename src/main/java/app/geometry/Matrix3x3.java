/*
 * Builds 2D projective transforms (homographies) held as immutable 3x3 float matrices. fromPoints
 * maps the unit square corners (0,0), (1,0), (1,1), (0,1) onto a quadrilateral's four corners in
 * that order. fromPointPairs chains two such transforms to map one quadrilateral onto another.
 */
package app.geometry;

public final class Matrix3x3 {
    /**
     * Field mCR holds column C and row R, so a point (u, v) maps to x = m00*u + m10*v + m20, y =
     * m01*u + m11*v + m21, w = m02*u + m12*v + m22, and the result is (x/w, y/w).
     */
    public final float m00;
    public final float m01;
    public final float m02;
    public final float m10;
    public final float m11;
    public final float m12;
    public final float m20;
    public final float m21;
    public final float m22;

    // Maps the quadrilateral given by the first four points onto the one given by the last four.
    public static Matrix3x3 fromPointPairs(
            float fromX0,
            float fromY0,
            float fromX1,
            float fromY1,
            float fromX2,
            float fromY2,
            float fromX3,
            float fromY3,
            float toX0,
            float toY0,
            float toX1,
            float toY1,
            float toX2,
            float toY2,
            float toX3,
            float toY3) {
        Matrix3x3 squareToSource = fromPoints(fromX0, fromY0, fromX1, fromY1, fromX2, fromY2, fromX3, fromY3);
        // The adjoint inverts the square-to-quadrilateral transform up to scale.
        Matrix3x3 source = new Matrix3x3(
                squareToSource.m11 * squareToSource.m22 - squareToSource.m12 * squareToSource.m21,
                squareToSource.m12 * squareToSource.m20 - squareToSource.m10 * squareToSource.m22,
                squareToSource.m10 * squareToSource.m21 - squareToSource.m11 * squareToSource.m20,
                squareToSource.m02 * squareToSource.m21 - squareToSource.m01 * squareToSource.m22,
                squareToSource.m22 * squareToSource.m00 - squareToSource.m02 * squareToSource.m20,
                squareToSource.m20 * squareToSource.m01 - squareToSource.m21 * squareToSource.m00,
                squareToSource.m01 * squareToSource.m12 - squareToSource.m02 * squareToSource.m11,
                squareToSource.m02 * squareToSource.m10 - squareToSource.m12 * squareToSource.m00,
                squareToSource.m00 * squareToSource.m11 - squareToSource.m01 * squareToSource.m10);
        // The from and to quadrilaterals must list their corners in the same order, since each
        // one's corner k comes from the same square corner.
        Matrix3x3 target = fromPoints(toX0, toY0, toX1, toY1, toX2, toY2, toX3, toY3);
        // Multiplies target by source, sending a from-point to the square and then to the
        // to-quadrilateral. The adjoint's scale factor cancels when dividing by w.
        return new Matrix3x3(
                target.m10 * source.m01 + target.m00 * source.m00 + target.m20 * source.m02,
                target.m10 * source.m11 + target.m00 * source.m10 + target.m20 * source.m12,
                target.m20 * source.m22 + (target.m10 * source.m21 + target.m00 * source.m20),
                target.m21 * source.m02 + (target.m11 * source.m01 + target.m01 * source.m00),
                target.m21 * source.m12 + (target.m11 * source.m11 + target.m01 * source.m10),
                target.m11 * source.m21 + target.m01 * source.m20 + target.m21 * source.m22,
                source.m02 * target.m22 + (source.m01 * target.m12 + source.m00 * target.m02),
                source.m12 * target.m22 + (source.m11 * target.m12 + source.m10 * target.m02),
                target.m22 * source.m22 + (target.m12 * source.m21 + target.m02 * source.m20));
    }

    /**
     * Arguments are grouped by column (m00, m10, m20 give the x row), which differs from the field
     * declaration order.
     */
    public Matrix3x3(
            float m00,
            float m10,
            float m20,
            float m01,
            float m11,
            float m21,
            float m02,
            float m12,
            float m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
    }

    // Builds the projective transform that maps the unit square onto the quadrilateral p0..p3.
    public static Matrix3x3 fromPoints(
            float p0x,
            float p0y,
            float p1x,
            float p1y,
            float p2x,
            float p2y,
            float p3x,
            float p3y) {
        // The quadrilateral is a parallelogram exactly when p0 - p1 + p2 - p3 is zero. The unit
        // square itself takes this branch and yields the identity.
        float dx3 = p0x - p1x + p2x - p3x;
        float dy3 = p0y - p1y + p2y - p3y;
        if (dx3 == 0.0f && dy3 == 0.0f) {
            // Affine case
            return new Matrix3x3(p1x - p0x, p2x - p1x, p0x, p1y - p0y, p2y - p1y, p0y, 0.0f, 0.0f, 1.0f);
        }
        float dx1 = p1x - p2x;
        float dx2 = p3x - p2x;
        float dy1 = p1y - p2y;
        float dy2 = p3y - p2y;
        // Solves for m02 and m12 by Cramer's rule. The denominator is zero when p1 - p2 and p3 -
        // p2 are parallel, and the float division then gives a non-finite result.
        float denominator = dx1 * dy2 - dx2 * dy1;
        float m02 = (dx3 * dy2 - dx2 * dy3) / denominator;
        float m12 = (dx1 * dy3 - dx3 * dy1) / denominator;
        // For example, p0=(0,0), p1=(2,0), p2=(1,1), p3=(0,1) gives m02=0 and m12=1. The square
        // corner (1,1) then maps to x=2, y=2, w=2, which is (1,1).
        return new Matrix3x3(m02 * p1x + (p1x - p0x), m12 * p3x + (p3x - p0x), p0x, m02 * p1y + (p1y - p0y),
                m12 * p3y + (p3y - p0y), p0y, m02, m12, 1.0f);
    }
}
