/*
 * Clips the drawn image to a circle on every draw, reusing one path object instead of allocating a
 * new one each time.
 */
package com.beltera.mcs.widgets.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is cut to the circle that fits in it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The circle is centred with a radius of half the shorter side; for example, a 200 by 120
        // view gets radius 60 at (100, 60).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping before super.onDraw makes the picture follow the circle.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
