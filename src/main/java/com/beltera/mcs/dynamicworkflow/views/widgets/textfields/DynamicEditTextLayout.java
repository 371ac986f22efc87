package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.SoftKeyboardInput;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The layout that a workflow input field is placed in: shows its hint and error, and stands for
 * the field in the form.
 */
public class DynamicEditTextLayout extends TextInputLayout implements SoftKeyboardInput {

    private CustomTextInputEditText field;

    public DynamicEditTextLayout(Context context, CustomTextInputEditText field) {
        super(context);
        this.field = field;
        setHint(field.getHint());
        field.setHint(null);
        addView(field, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CustomTextInputEditText getField() {
        return field;
    }

    /** @return whether text set from outside the form (such as a scanned card number) goes into this field */
    public boolean isExternallyFillable() {
        Object tag = field.getTag();
        return tag instanceof StateParameterModel
                && StateParameterName.get(((StateParameterModel) tag).getStateParamKey()) == StateParameterName.CARD_NUMBER;
    }

    public void setText(String text) {
        field.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        return field.getValue();
    }

    @Override
    public void setValue(Object value) {
        field.setValue(value);
    }

    @Override
    public boolean isImeEnabled() {
        return field.isImeEnabled();
    }

    @Override
    public boolean isKeyboardShown() {
        return field.isKeyboardShown();
    }

    @Override
    public void setSoftKeyboardImeOptions(int action) {
        field.setSoftKeyboardImeOptions(action);
    }
}
