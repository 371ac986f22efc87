/*
 * Floating action button for a workflow form whose clicks, once setButtonActionListener is called,
 * report FormActionButtonType.NEXT along with the clicked view.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.FormActionListener;
import com.beltera.mcs.StateListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating workflow form button; a click tells the form listener to go on.
 */
public class CustomFloatingActionButton extends FloatingActionButton implements StateListener {

    public CustomFloatingActionButton(Context context) {
        super(context);
    }

    public void setButtonActionListener(final FormActionListener listener) {
        // Each call replaces the previous click handler, and a null listener leaves a handler that
        // ignores clicks.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onActionClick(view, FormActionButtonType.NEXT);
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
