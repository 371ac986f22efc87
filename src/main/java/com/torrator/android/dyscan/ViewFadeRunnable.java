/*
 * Shows the overlay with the config's data and style, then fades it in over the view's duration.
 * Over half that duration it fades out the hint and, when present, the card view.
 */
package com.torrator.android.dyscan;

import android.view.View;

public final class ViewFadeRunnable implements Runnable {
    public final DyScanView view;
    public final OverlayConfig state;

    public ViewFadeRunnable(DyScanView view, OverlayConfig state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public final void run() {
        view.overlay.setVisibility(View.VISIBLE);
        view.overlay.visible = view.enabled;
        view.overlay.data = state.data;
        view.overlay.postInvalidate();
        view.overlay.config = state.style;
        view.overlay.postInvalidate();

        view.overlay.animate()
                .setDuration(view.duration).alpha(1f);

        view.hintView.animate()
                .setDuration(view.duration / 2).alpha(0f);

        // The card view is the one target that can be null, and its fade is skipped only in that
        // case.
        if (view.cardView != null)
            view.cardView.animate()
                    .setDuration(view.duration / 2).alpha(0f);
    }
}
