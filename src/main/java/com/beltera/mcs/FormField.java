package com.beltera.mcs;

import android.view.View;

/**
 * One element of a workflow form (a field, label, link or button), as the form holds it.
 */
public interface FormField {
    View getView();
}
