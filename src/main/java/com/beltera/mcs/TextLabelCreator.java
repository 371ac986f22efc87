/*
 * Builds a LabelField for a workflow parameter, copying its display label and value and tagging
 * the view with the model so that the model can be read back from the view. Bold-label and
 * section-label types are drawn bold.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Typeface;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.LabelField;

/**
 * A workflow text label (plain, bold or section label) showing the parameter's label.
 */
public class TextLabelCreator extends DynamicViewHolder<LabelField, StateParameterModel> {

    private final Context context;

    public TextLabelCreator(Context context) {
        this.context = context;
    }

    public LabelField createView(StateParameterModel model) {
        LabelField label = new LabelField(context);
        label.setText(model.getDisplayLabel());
        label.setValue(model.getValue());
        label.setTag(model);
        StateParameterType type = StateParameterType.get(model.getParamType());
        if (type == StateParameterType.BOLD_LABEL || type == StateParameterType.SECTION_LABEL) {
            // Keeps the label's current typeface family and only adds the bold style.
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
        }
        return label;
    }
}
