package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The card app's dialogs: a title, a message and up to three buttons. The first button calls the
 * listener's onStart, the second its onStop, the third its onRetry; a button without text is not shown.
 */
public final class OnDotDialogUtils {

    private OnDotDialogUtils() {
    }

    public static AlertDialog showDialog(Context context, final NoOpListener listener, String title, String message,
                                         String firstButton, String secondButton, String thirdButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
        if (!TextUtils.isEmpty(firstButton)) {
            builder.setPositiveButton(firstButton, (dialog, which) -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
        }
        if (!TextUtils.isEmpty(secondButton)) {
            builder.setNegativeButton(secondButton, (dialog, which) -> {
                if (listener != null) {
                    listener.onStop();
                }
            });
        }
        if (!TextUtils.isEmpty(thirdButton)) {
            builder.setNeutralButton(thirdButton, (dialog, which) -> {
                if (listener != null) {
                    listener.onRetry();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Shows a message with an OK button. */
    public static AlertDialog showDialog(Context context, String title, String message) {
        return showDialog(context, null, title, message, context.getString(R.string.app_global_ok_text), null, null);
    }

    /** Shows a message with one button, which closes it. */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String button) {
        return showDialog(context, null, title, message, button, null, null);
    }

    /** @return a dialog showing the layout, not yet shown */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        return dialog;
    }
    /** Shows a push message's text (the payload's messageHtml, as the push models read it) with an OK button. */
    public static AlertDialog showPushDialog(Activity activity, PushNotificationDialogButtonListener listener, JSONObject payload,
                                             boolean cancelable) throws JSONException {
        return showDialog(activity, null, payload.has("messageHtml") ? payload.getString("messageHtml") : null);
    }

    public static AlertDialog showDialog(Activity activity, PushNotificationDialogButtonListener listener, JSONObject payload,
                                         boolean cancelable) throws JSONException {
        return showPushDialog(activity, listener, payload, cancelable);
    }

    /** Shows a denied transaction's message with its first two actions' labels as buttons (OK when it has none). */
    public static AlertDialog showDeniedTransactionAlert(Context context, DeniedTransactionAlertModel model) {
        List<ButtonAction> actions = model.getButtonAction();
        boolean none = actions == null || actions.isEmpty();
        return showDialog(context, null, null, model.getMessageHtml(),
                none ? context.getString(R.string.app_global_ok_text) : actions.get(0).getDisplayLabel(),
                none || actions.size() < 2 ? null : actions.get(1).getDisplayLabel(), null);
    }
}
