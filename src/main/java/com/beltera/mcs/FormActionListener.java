/*
 * Callback for a form action click, given the clicked view and the button's action type.
 */
package com.beltera.mcs;

import android.view.View;

import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;

public interface FormActionListener {
    public void onActionClick(View view, FormActionButtonType actionType);
}
