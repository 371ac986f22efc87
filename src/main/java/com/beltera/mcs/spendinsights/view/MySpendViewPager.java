package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The My Spend tab pager. It takes no swipes: a tab is changed through its tab, whose touch the
 * screen checks first (a tab with no spend to show opens a note instead).
 */
public class MySpendViewPager extends ViewPager {

    public MySpendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
