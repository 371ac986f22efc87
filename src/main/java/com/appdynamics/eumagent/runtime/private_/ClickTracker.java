package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

/** Puts a click listener in front of the view's own, which posts a ClickEvent and then hands on. */
public final class ClickTracker {
    private final EventBus bus;

    public ClickTracker(EventBus bus) {
        this.bus = bus;
    }

    public void track(View view, final View.OnClickListener listener) {
        if (listener == null || listener instanceof Tracked) {
            return;
        }
        view.setOnClickListener(new Tracked(listener));
    }

    private final class Tracked implements View.OnClickListener {
        private final View.OnClickListener listener;

        Tracked(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            bus.post(new ClickEvent(v.getClass().getName()));
            listener.onClick(v);
        }
    }
}
