/*
 * Builds an ImageView for a state parameter whose value names a drawable resource, and wraps it as
 * a FormField.
 */
package com.beltera.mcs;

import android.content.Context;
import android.widget.ImageView;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * A workflow icon: the drawable that the parameter's value names, or the app icon placeholder.
 */
public class IconViewCreator extends DynamicViewHolder<FormField, StateParameterModel> {

    private final Context context;

    public IconViewCreator(Context context) {
        this.context = context;
    }

    public FormField createView(StateParameterModel model) {
        ImageView icon = new ImageView(context);
        // getIdentifier returns 0 when no drawable has that name, and a null value also gives 0,
        // so both cases fall back to the placeholder icon.
        int id = model.getValue() == null ? 0
                : context.getResources().getIdentifier(model.getValue().toString(), "drawable", context.getPackageName());
        icon.setImageResource(id != 0 ? id : R.drawable.ic_workflow_icon);
        icon.setContentDescription(model.getDisplayLabel());
        icon.setTag(model);
        // This lambda is the FormField, and its getView hands back this icon.
        return () -> icon;
    }
}
