package com.beltera.mcs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

/**
 * A workflow text field drawn in a box.
 */
public class BoxedTextFieldCreator extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {

    private final Context context;

    public BoxedTextFieldCreator(Context context) {
        this.context = context;
    }

    public CustomTextInputEditText createField(StateParameterModel model) {
        CustomTextInputEditText field = new TextFieldCreator(context).createField(model);
        GradientDrawable box = new GradientDrawable();
        box.setStroke(2, Color.GRAY);
        box.setColor(Color.WHITE);
        field.setBackground(box);
        return field;
    }
}
