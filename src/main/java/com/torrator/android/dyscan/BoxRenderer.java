package com.torrator.android.dyscan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BoxRenderer {
    private static final float WIDTH = 720f;
    private static final float HEIGHT = 454f;

    // Scales the normalized box to the frame, pads it and clamps it to the frame bounds.
    public static void drawBox(Canvas canvas, BoundingBox box, Paint paint) {
        float x0 = box.left * WIDTH;
        float y0 = box.top * HEIGHT;
        float x1 = box.right * WIDTH;
        float y1 = box.bottom * HEIGHT;

        x0 -= 72f;
        y0 -= 45.4f;
        x1 += 72f;
        y1 += 45.4f;

        x0 = (x0 < 0) ? 0 : x0;
        y0 = (y0 < 0) ? 0 : y0;
        x1 = (x1 > WIDTH) ? WIDTH : x1;
        y1 = (y1 > HEIGHT) ? HEIGHT : y1;

        canvas.drawRect(new RectF(x0, y0, x1, y1), paint);
    }
}
