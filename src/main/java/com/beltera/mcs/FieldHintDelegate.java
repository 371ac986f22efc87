/*
 * Accessibility delegate that the form fragment attaches to each text-entry field; when
 * accessibility node info is built, it replaces the field's placeholder hint with the field's
 * name.
 */
package com.beltera.mcs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

class FieldHintDelegate extends View.AccessibilityDelegate {

    final DynamicFormFragment fragment;
    final DynamicFormResponse.InputField field;

    FieldHintDelegate(DynamicFormFragment fragment, DynamicFormResponse.InputField field) {
        super();
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        // The cast below requires this delegate to be set only on an EditText, as the form
        // fragment does.
        super.onInitializeAccessibilityNodeInfo(view, info);
        ((EditText)view).setHint(field.getFieldName());
    }
}
