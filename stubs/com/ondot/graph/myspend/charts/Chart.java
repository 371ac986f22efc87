// Stand-in for the maker's chart module (com.ondot.graph.myspend): what BarChart and PieChart share (their
// data, the selection listener, tap highlighting and the grow-in animation). Legend and description are
// not drawn.
package com.ondot.graph.myspend.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ondot.graph.myspend.animation.Easing;
import com.ondot.graph.myspend.components.ComponentBase;
import com.ondot.graph.myspend.listener.OnChartValueSelectedListener;

public abstract class Chart<D> extends View {
    protected D data;
    protected OnChartValueSelectedListener selectionListener;
    protected boolean highlightPerTap = true;
    protected boolean touchEnabled = true;
    /** Share of each value drawn, 0 to 1, while animateY runs. */
    protected float phaseY = 1f;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Grows the values from nothing to their full size. */
    public void animateY(int durationMillis, Easing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }
}
