/*
 * Builds the header view for a workflow page from a state parameter: a LabelField showing the
 * parameter's display label at 20sp in bold.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.LabelField;

/**
 * A workflow page header: the parameter's label, large and bold.
 */
public class HeaderViewFactory extends DynamicViewHolder<LabelField, StateParameterModel> {

    private final Context context;

    public HeaderViewFactory(Context context) {
        this.context = context;
    }

    public LabelField createView(StateParameterModel model) {
        LabelField header = new LabelField(context);
        header.setText(model.getDisplayLabel());
        // The size is in scaled pixels, so it follows the user's font-size setting.
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        // Tagging the view with its model lets code that walks the form find the parameter behind
        // this header.
        header.setTag(model);
        return header;
    }
}
