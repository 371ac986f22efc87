package com.beltera.mcs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain alert with a title, a message and an OK button.
 */
public class CustomRuntimeAlert {

    public static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
