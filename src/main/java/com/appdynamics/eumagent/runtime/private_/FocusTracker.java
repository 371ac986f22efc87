/*
 * Wraps a view's focus listener so that each focus gain is posted on the event bus before the
 * app's own listener runs. track installs the wrapper, and the wrapper forwards every call to the
 * listener it replaced.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

/** Puts a focus listener in front of the view's own, which posts a ViewFocusEvent and then hands on. */
public final class FocusTracker {
    private final EventBus bus;

    public FocusTracker(EventBus bus) {
        this.bus = bus;
    }

    public void track(View view, final View.OnFocusChangeListener listener) {
        // A view with no listener is left alone. A listener that is already a wrapper is not
        // wrapped again, so repeated track calls post one event, not several.
        if (listener == null || listener instanceof Tracked) {
            return;
        }
        view.setOnFocusChangeListener(new Tracked(listener));
    }

    private final class Tracked implements View.OnFocusChangeListener {
        private final View.OnFocusChangeListener listener;

        Tracked(View.OnFocusChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is posted; losing it just passes through.
            if (hasFocus) {
                bus.post(new ViewFocusEvent(v));
            }
            listener.onFocusChange(v, hasFocus);
        }
    }
}
