/*
 * Creates a HavingTroubleView from a StateParameterModel, tagging the view with its model and
 * using the model's display label as its value.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HavingTroubleView;

public class HavingTroubleViewCreator extends DynamicViewHolder<HavingTroubleView, StateParameterModel> {

    private Context context;

    public HavingTroubleViewCreator(Context context) {
        this.context = context;
    }

    public HavingTroubleView createView(StateParameterModel model) {
        HavingTroubleView view = new HavingTroubleView(context);
        // The model is kept as the view's tag so that it can be read back from the view.
        view.setTag(model);
        // Any state key that maps to something other than HAVING_TROUBLE marks the view as an
        // other-link type.
        if (!StateParameterName.get(model.getStateParamKey()).equals(StateParameterName.HAVING_TROUBLE)) {
            view.setOtherLinkType(true);
        }
        view.setValue(model.getDisplayLabel());
        return view;
    }
}
