package com.beltera.mcs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Callback for touch events on a view
 */
public interface TouchEventListener {

    /**
     * Handles the touch event
     *
     * @param view    the touched view
     * @param touched the motion event
     */
    void onTouch(View view, MotionEvent touched);
}
