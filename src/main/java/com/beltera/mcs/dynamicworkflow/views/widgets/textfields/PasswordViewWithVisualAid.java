package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;

/**
 * A workflow password field that shows the password guidelines under it.
 */
public class PasswordViewWithVisualAid extends PasswordView {

    public PasswordViewWithVisualAid(Context context) {
        super(context);
    }

    public void setPwdGuideLines(String guidelines) {
        setHelperText(guidelines);
    }
}
