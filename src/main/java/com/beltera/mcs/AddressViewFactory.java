/*
 * Builds an AddressView for a workflow parameter model. The view is created with the Context given
 * at construction, tagged with the model, and seeded with the model's current value, so each call
 * returns a new, filled view.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.AddressView;

public class AddressViewFactory extends DynamicViewHolder<AddressView, StateParameterModel> {
    private Context context;

    public AddressViewFactory(Context ctx){
        this.context = ctx;
    }
    public AddressView createView(StateParameterModel stateParameterModel) {
        AddressView addressView = new AddressView(context);
        addressView.setTag(stateParameterModel);
        addressView.setValue(stateParameterModel.getValue());
        return addressView;
    }
}
