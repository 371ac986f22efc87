/*
 * A dialog whose only content is a ProgressBar on a transparent window, with hooks for cancel and
 * dismiss.
 */
package com.beltera.mcs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner shown over the screen while the card app waits for the server.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Fires on back press, or on an outside tap when cancelable; Android also dismisses a
     * cancelled dialog, so a set confirm listener fires as well.
     */
    public void setCancelListener(ActivityCallback2 listener) { setOnCancelListener(d -> listener.onToggleStateChanged(false)); }

    public void setConfirmListener(ConfirmListener listener) { setOnDismissListener(d -> listener.onConfirm(true)); }
}
