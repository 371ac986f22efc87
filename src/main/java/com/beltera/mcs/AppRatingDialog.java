package com.beltera.mcs;

import android.app.AlertDialog;
import android.content.Context;

/** Asks the user to rate the app: rating opens the store page, the other button puts it off. */
public class AppRatingDialog extends AlertDialog {

    public AppRatingDialog(Context context, AppRatingPromptListener listener) {
        super(context);
        setTitle(context.getString(R.string.app_rating_prompt_title_text));
        setMessage(context.getString(R.string.app_rating_prompt_message_text, context.getString(R.string.app_appName_value)));
        setButton(BUTTON_POSITIVE, context.getString(R.string.app_rating_prompt_rate_text), (dialog, which) -> listener.openPlayStore());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.app_global_later_text), (dialog, which) -> listener.logStatus());
    }
}
