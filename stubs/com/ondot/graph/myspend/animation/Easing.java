// Stand-in for the maker's chart module (com.ondot.graph.myspend), which no registry serves: the easing
// curves that a chart's animateY runs its values in with.
package com.ondot.graph.myspend.animation;

public interface Easing {
    float getInterpolation(float input);

    Easing EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
    Easing EaseInOutCubic = t -> t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
}
