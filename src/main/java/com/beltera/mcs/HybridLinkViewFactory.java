/*
 * Creates a HybridLinkView for a StateParameterModel, using the context captured at construction
 * for every view it creates.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HybridLinkView;

public class HybridLinkViewFactory extends DynamicViewHolder<HybridLinkView, StateParameterModel> {

    private Context context;

    public HybridLinkViewFactory(Context context)
    {
        this.context = context;
    }

    /**
     * The model is kept as the view's tag so callers can recover it later, and its display label
     * becomes the shown value.
     */
    public HybridLinkView createView(StateParameterModel model) {
        HybridLinkView textView = new HybridLinkView(context);
        if(Integer.parseInt("0")==0)
            textView.setTag(model);
        textView.setValue(model.getDisplayLabel());
        return textView;
    }
}
