/*
 * Captures seven values at construction and forwards them, together with the clicked view, to the
 * static InstantAccessActivity.handleClick when a click arrives. The listener holds no logic of
 * its own. Its fields are final, so each instance stays bound to the arguments it was built with.
 */
package com.beltera.mcs.views;

import android.view.View;

import com.beltera.mcs.model.OndotPushTransaction;

import java.util.HashMap;

public final class InstantAccessBaseClickListener implements View.OnClickListener {
    public final InstantAccessActivity activity;
    public final String firstText;
    public final String secondText;
    public final boolean flag;
    public final HashMap params;
    public final String label;
    public final OndotPushTransaction transaction;

    public InstantAccessBaseClickListener(InstantAccessActivity activity, String firstText, String secondText, boolean flag, HashMap params, String label, OndotPushTransaction transaction) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.params = params;
        this.label = label;
        this.transaction = transaction;
    }

    @Override 
    public final void onClick(View view) {
        // The view is passed as the last argument, so handleClick can see which view was clicked.
        InstantAccessActivity.handleClick(activity, firstText, secondText, flag, params, label, transaction, view);
    }
}
