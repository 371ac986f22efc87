/*
 * Builds a text field that shows a workflow parameter's label as its hint and the parameter's
 * value as its text, tagged with the model, and takes no typed input.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

/**
 * A workflow field that shows the parameter's value and cannot be edited.
 */
public class ReadOnlyFieldCreator extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {

    private final Context context;

    public ReadOnlyFieldCreator(Context context) {
        this.context = context;
    }

    public CustomTextInputEditText createField(StateParameterModel model) {
        CustomTextInputEditText field = new CustomTextInputEditText(context);
        field.setHint(model.getDisplayLabel());
        field.setTag(model);
        field.setValue(model.getValue());
        field.setOptional(true);
        // Turning off focus and the cursor and setting a null key listener together stop keyboard
        // input; code can still change the text through setValue.
        field.setFocusable(false);
        field.setCursorVisible(false);
        field.setKeyListener(null);
        return field;
    }
}
