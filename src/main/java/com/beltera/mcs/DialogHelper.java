package com.beltera.mcs;

import android.app.Activity;

/**
 * Dialogs of the issuance screens: an alert, and the offer's terms (learn more).
 */
public class DialogHelper {

    public static void showAlert(Activity activity, String title, String message) {
        CustomRuntimeAlert.show(activity, title, message);
    }

    public static void showLearnMore(Activity activity) {
        showAlert(activity, activity.getString(R.string.dcs_learn_more_title), activity.getString(R.string.dcs_learn_more_text));
    }
}
