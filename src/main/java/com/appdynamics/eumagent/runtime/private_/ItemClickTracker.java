/*
 * Wraps a list's item click listener so each click posts a ClickEvent on the bus and then reaches
 * the app's listener. The posted label is the adapter view's class name plus the item position.
 * track installs the wrapper once per listener.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;
import android.widget.AdapterView;

/** Puts an item click listener in front of the list's own, which posts a ClickEvent and then hands on. */
public final class ItemClickTracker {
    private final EventBus bus;

    public ItemClickTracker(EventBus bus) {
        this.bus = bus;
    }

    public void track(AdapterView<?> view, final AdapterView.OnItemClickListener listener) {
        // Nothing is installed without a listener to forward to. An existing wrapper is kept, so a
        // list tracked twice still posts one event per click.
        if (listener == null || listener instanceof Tracked) {
            return;
        }
        view.setOnItemClickListener(new Tracked(listener));
    }

    private final class Tracked implements AdapterView.OnItemClickListener {
        private final AdapterView.OnItemClickListener listener;

        Tracked(AdapterView.OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For example, a click on row 3 of a ListView posts "android.widget.ListView#3". Items
            // are told apart by position only, not by their id.
            bus.post(new ClickEvent(parent.getClass().getName() + "#" + position));
            listener.onItemClick(parent, view, position, id);
        }
    }
}
