package com.beltera.mcs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

/**
 * Attach only to an EditText; the cast below throws ClassCastException on any other view.
 */
class FieldHintDelegate extends View.AccessibilityDelegate {

    final DynamicFormFragment this$0;
    final DynamicFormResponse.InputField val$f;

    FieldHintDelegate(DynamicFormFragment this$0, DynamicFormResponse.InputField inputfield) {
        super();
        this.this$0 = this$0;
        val$f = inputfield;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilitynodeinfo) {
        // Super runs first, so this node keeps the old hint; the field name replaces the
        // placeholder from then on.
        super.onInitializeAccessibilityNodeInfo(view, accessibilitynodeinfo);
        ((EditText)view).setHint(val$f.getFieldName());
    }
}
