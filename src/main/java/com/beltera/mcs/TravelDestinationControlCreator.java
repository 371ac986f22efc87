/*
 * Builds a DestinationSelectField from a workflow parameter model. The display label becomes the
 * hint, the model is kept as the view's tag, and the optional flag and current value are copied
 * over.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.destinationselector.DestinationSelectField;

/**
 * The travel-destination picker of a travel-plan workflow page.
 */
public class TravelDestinationControlCreator extends DynamicViewHolder<DestinationSelectField, StateParameterModel> {

    private final Context context;

    public TravelDestinationControlCreator(Context context) {
        this.context = context;
    }

    public DestinationSelectField createField(StateParameterModel model) {
        DestinationSelectField field = new DestinationSelectField(context);
        field.setHint(model.getDisplayLabel());
        field.setTag(model);
        field.setOptional(model.isOptionalField());
        field.setValue(model.getValue());
        return field;
    }
}
