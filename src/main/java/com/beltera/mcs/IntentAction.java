/*
 * Base holder for an action's context, parameters, title, message and Intent. Title and message
 * start empty, and intent stays null until same-package code assigns it.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Represents an intent action in the system
 */
public abstract class IntentAction {
    String title = "";
    String message = "";
    Map<String, String> params;
    Intent intent;
    Context context;

    public IntentAction(Context context, Map<String, String> params) {
        this.params = params;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Intent getIntent() {
        return intent;
    }

}
