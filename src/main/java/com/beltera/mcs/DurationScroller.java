/*
 * A Scroller that scales every duration passed to the five-argument startScroll by a factor that
 * can be set. For example, a 250 ms scroll with factor 2.0 runs for 500 ms.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.beltera.mcs.widgets.ScrollerCustomDuration$ArrayOutOfBoundsException;

public class DurationScroller extends Scroller {

    /**
     * The default of 1.0 keeps the caller's duration unchanged.
     */
    private double scaleFactor = 1.0;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        try {
            this.scaleFactor = scaleFactor;
        } catch (ScrollerCustomDuration$ArrayOutOfBoundsException e) {

        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The int cast truncates toward zero. For example, 250 * 1.5 gives 375, and 3 * 0.5 = 1.5
        // gives 1.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
