/*
 * Wraps the text field given at construction in a DynamicEditTextLayout and tags the layout with
 * the state parameter it stands for.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

/**
 * Places a workflow input field in its layout, which shows the hint and errors.
 */
public class InputFieldWrapperCreator extends DynamicViewHolder<DynamicEditTextLayout, StateParameterModel> {

    private final Context context;
    private final CustomTextInputEditText field;

    public InputFieldWrapperCreator(Context context, CustomTextInputEditText field) {
        this.context = context;
        this.field = field;
    }

    public DynamicEditTextLayout createView(StateParameterModel model) {
        // Every call passes the same field instance that this creator holds.
        DynamicEditTextLayout layout = new DynamicEditTextLayout(context, field);
        // The tag lets form code map the layout back to its parameter.
        layout.setTag(model);
        return layout;
    }
}
