/*
 * Runs a looping fade on each dot view of a list. startAnimations begins the fades,
 * clearAnimations stops them, and setDotsVisibility shows or hides all dots together.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.List;

/**
 * The waiting indicator of the issuance screens: its dots fade in and out one after the other until stopped.
 */
public class DotAnimationController {

    private static final long DURATION = 600;

    private final List<View> dots;

    public DotAnimationController(List<View> dots, Context context) {
        this.dots = dots;
    }

    public void startAnimations() {
        for (int i = 0; i < dots.size(); i++) {
            Animation fade = new AlphaAnimation(1f, 0.2f);
            fade.setDuration(DURATION);
            // Staggers the starts across one fade period. With three dots the offsets are 0, 200
            // and 400 ms, so the fade travels along the row.
            fade.setStartOffset(i * DURATION / dots.size());
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            dots.get(i).startAnimation(fade);
        }
    }

    public void clearAnimations() {
        for (View dot : dots) {
            dot.clearAnimation();
        }
    }

    public void setDotsVisibility(int visibility) {
        for (View dot : dots) {
            dot.setVisibility(visibility);
        }
    }
}
