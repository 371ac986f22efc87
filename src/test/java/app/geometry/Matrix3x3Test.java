/*
 * Tests the projective transforms that Matrix3x3 builds from point correspondences, applying them
 * with the map helper below.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Matrix3x3Test {
    private static float[] map(Matrix3x3 m, float x, float y) {
        // Homogeneous mapping: m02, m12 and m22 give the divisor w, and both coordinates are
        // divided by it. A w of zero would give infinities.
        float w = m.m02 * x + m.m12 * y + m.m22;
        return new float[] {(m.m00 * x + m.m10 * y + m.m20) / w, (m.m01 * x + m.m11 * y + m.m21) / w};
    }

    private static void assertMaps(Matrix3x3 m, float x, float y, float toX, float toY) {
        float[] p = map(m, x, y);
        assertEquals(toX, p[0], 1e-3f);
        assertEquals(toY, p[1], 1e-3f);
    }

    @Test
    public void mapsOneQuadOntoAnother() {
        float[] from = {10, 10, 110, 20, 100, 120, 5, 100};
        float[] to = {0, 0, 200, 0, 200, 300, 0, 300};
        Matrix3x3 m = Matrix3x3.fromPointPairs(from[0], from[1], from[2], from[3], from[4], from[5], from[6], from[7],
                to[0], to[1], to[2], to[3], to[4], to[5], to[6], to[7]);
        for (int i = 0; i < 8; i += 2) {
            assertMaps(m, from[i], from[i + 1], to[i], to[i + 1]);
        }
    }

    @Test
    public void parallelogramNeedsNoPerspective() {
        // The unit square's corners go to a parallelogram, so an affine map is enough and both
        // perspective terms must be exactly zero.
        Matrix3x3 m = Matrix3x3.fromPoints(0, 0, 2, 0, 3, 1, 1, 1);
        assertEquals(0f, m.m02, 0f);
        assertEquals(0f, m.m12, 0f);
        assertMaps(m, 1, 0, 2, 0);
        assertMaps(m, 1, 1, 3, 1);
        assertMaps(m, 0, 1, 1, 1);
    }
}
