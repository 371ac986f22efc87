/*
 * Creates a ContactUsView for a state parameter model and tags the view with the model. It then
 * sets the view's value depending on which StateParameterName the model's key maps to.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.ContactUsView;

public class ContactUsViewCreator extends DynamicViewHolder<ContactUsView, StateParameterModel> {
    private Context context;

    public ContactUsViewCreator(Context context) {
        this.context = context;
    }

    public ContactUsView create(StateParameterModel stateParameterModel) {
        ContactUsView view = new ContactUsView(this.context);
        // The key is looked up once per check. Because the three names differ, at most one of
        // these branches applies.
        if (StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.TRAVEL_PLAN_CONTACT_US) {
            view.c();
        }
        view.setTag(stateParameterModel);
        if (StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.HYBRID_CONTACT) {
            // A hybrid contact shows the display label and an access-code contact shows the raw
            // value. Other names leave the value unset.
            view.setValue(stateParameterModel.getDisplayLabel());
        }
        if (StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.ACCESS_CODE_CONTACT) {
            view.setValue(stateParameterModel.getValue());
        }
        return view;
    }
}
