/*
 * Creates InfoLabelField widgets for StateParameterModel entries. Each widget is filled from its
 * model and tagged with it.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;

public class InfoLabelFieldFactory extends DynamicViewHolder<InfoLabelField, StateParameterModel> {

    private Context context;
    public InfoLabelFieldFactory(Context context) {
        this.context = context;
    }

    public InfoLabelField createInfoField(StateParameterModel model) {
        InfoLabelField labelValue = new InfoLabelField(context);
        // The model is kept as the tag, so code holding only the view can get its parameter back.
        labelValue.setTag(model);
        labelValue.setValue(model);
        return labelValue;
    }
}
