/*
 * Builds PaymentHybridLinkView widgets from workflow state parameters. Each view is created with
 * the stored context, tagged with its parameter model so that View.getTag returns it, and given
 * the model's display label as its value.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.PaymentHybridLinkView;

public class PaymentHybridLinkViewFactory extends DynamicViewHolder<
        PaymentHybridLinkView, StateParameterModel> {
    private Context context;

    public PaymentHybridLinkViewFactory(Context context) {
        this.context = context;
    }

    public PaymentHybridLinkView createView(StateParameterModel parameterModel) {
        final PaymentHybridLinkView hybridLink = new PaymentHybridLinkView(context, parameterModel);
        hybridLink.setTag(parameterModel);

        hybridLink.setValue(parameterModel.getDisplayLabel());
        return hybridLink;
    }
}
