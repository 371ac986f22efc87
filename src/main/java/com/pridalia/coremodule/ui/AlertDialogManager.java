/*
 * Builds and shows alert dialogs and keeps each one still showing in a list, paired by index with
 * its event in a second list. show is the only way in: it appends to both lists, and the dismiss
 * listener removes the same index from both, so the lists stay aligned. The last entry is the
 * active dialog. The accessibility overload, dismissActiveDialog and makeDialogUnCancelable act on
 * it, while setPositiveButtonNoDismissClickListener finds a dialog by its event.
 */
package com.pridalia.coremodule.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pridalia.coremodule.utils.DynatraceEventConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's alert dialogs and keeps track of those still showing; the last one shown is the active one.
 */
public class AlertDialogManager {

    /**
     * Oldest first; the same position in mEvents holds the event this dialog was shown with.
     */
    private final List<AlertDialog> mDialogs = new ArrayList<>();
    private final List<DynatraceEventConstants> mEvents = new ArrayList<>();

    public void createDialog(Context context, String title, String message, DynatraceEventConstants event) {
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message), event);
    }

    public void createDialogWithOneBtn(Context context, String title, String message, DynatraceEventConstants event) {
        // Passing nulls gives a single OK button that only closes the dialog.
        createDialogWithOneBtn(context, title, message, null, null, event);
    }

    /**
     * A null button text shows the OK button; a null listener just closes the dialog.
     */
    public void createDialogWithOneBtn(Context context, String title, String message, String buttonText,
                                       DialogInterface.OnClickListener listener, DynatraceEventConstants event) {
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText == null ? context.getString(android.R.string.ok) : buttonText, listener), event);
    }

    /**
     * As above; the title and message are read out by accessibility services in the given forms.
     */
    public void createDialogWithOneBtn(Context context, String title, String message, String buttonText,
                                       DialogInterface.OnClickListener listener, String titleDescription,
                                       String messageDescription, DynatraceEventConstants event) {
        // Relies on show having just appended and shown this dialog. It is therefore the active
        // one, and its title and message views exist because it is already showing.
        createDialogWithOneBtn(context, title, message, buttonText, listener, event);
        AlertDialog dialog = activeDialog();
        setDescription(dialog.findViewById(androidx.appcompat.R.id.alertTitle), titleDescription);
        setDescription(dialog.findViewById(android.R.id.message), messageDescription);
    }

    public void createDialogWithTwoBtns(Context context, String title, String message, String positiveText,
                                        String negativeText, DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener, DynatraceEventConstants event) {
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener), event);
    }

    private void show(AlertDialog.Builder builder, DynatraceEventConstants event) {
        final AlertDialog dialog = builder.create();
        // Looks the dialog up when it is dismissed rather than keeping its index, because
        // dismissing an earlier dialog shifts later ones down. A dialog not found leaves both
        // lists alone.
        dialog.setOnDismissListener(d -> {
            int index = mDialogs.indexOf(dialog);
            if (index >= 0) {
                mDialogs.remove(index);
                mEvents.remove(index);
            }
        });
        // Added before show, so a dismiss always finds the entry.
        mDialogs.add(dialog);
        mEvents.add(event);
        dialog.show();
    }

    /**
     * A missing view or a null description leaves the default reading of the text.
     */
    private static void setDescription(View view, String description) {
        if (view instanceof TextView && description != null) {
            view.setContentDescription(description);
        }
    }

    private AlertDialog activeDialog() {
        return mDialogs.isEmpty() ? null : mDialogs.get(mDialogs.size() - 1);
    }

    public boolean hasAlertDialogs() {
        return !mDialogs.isEmpty();
    }

    public void dismissActiveDialog() {
        AlertDialog dialog = activeDialog();
        if (dialog != null) {
            // Dismissing fires the listener set in show, which removes this dialog; the one shown
            // before it becomes active.
            dialog.dismiss();
        }
    }

    /**
     * The active dialog can no longer be closed by back or by a touch outside it.
     */
    public void makeDialogUnCancelable() {
        AlertDialog dialog = activeDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * The positive button of the dialog shown for the event runs the listener and leaves the dialog open.
     */
    public void setPositiveButtonNoDismissClickListener(DynatraceEventConstants event, View.OnClickListener listener) {
        // lastIndexOf picks the newest dialog shown with this event; with none open, nothing
        // happens. The listener replaces the button's own click handling, which is what closes the
        // dialog, so the caller must dismiss it itself.
        int index = mEvents.lastIndexOf(event);
        if (index >= 0) {
            Button button = mDialogs.get(index).getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
    }
}
