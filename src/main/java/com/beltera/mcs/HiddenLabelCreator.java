/*
 * Builds a HiddenLabelField that is never shown and carries a state parameter model as its tag and
 * the model's value. The value stays with the form without being displayed.
 */
package com.beltera.mcs;

import android.view.View;
import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.DynamicHiddenLabelsCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;

public class HiddenLabelCreator extends DynamicViewHolder<HiddenLabelField, StateParameterModel> {
    private Context context;

    public HiddenLabelCreator(Context context) {
        this.context = context;
    }

    public HiddenLabelField create(StateParameterModel stateParameterModel) {
        try {
            HiddenLabelField field = new HiddenLabelField(this.context);
            field.setVisibility(View.GONE);
            field.setTag(stateParameterModel);
            field.setValue(stateParameterModel.getValue());
            return field;
        } catch (DynamicHiddenLabelsCreator.Exception e) {
            return null;
        }
    }
}
