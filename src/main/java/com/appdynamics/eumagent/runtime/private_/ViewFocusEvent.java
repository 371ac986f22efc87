package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

/** A view took the focus. */
public final class ViewFocusEvent {
    public final View view;

    public ViewFocusEvent(View view) {
        this.view = view;
    }
}
