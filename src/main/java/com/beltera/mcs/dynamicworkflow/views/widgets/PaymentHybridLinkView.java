package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * A payment page's link: the disclosure opens the payment account page, the others Contact Us.
 */
public class PaymentHybridLinkView extends HybridLinkView {

    public PaymentHybridLinkView(Context context, StateParameterModel model) {
        super(context, StateParameterName.get(model.getStateParamKey()) == StateParameterName.HYBRID_PAYMENT_DISCLOSURE
                ? LinkType.MANAGE_PAYMENT_ACCOUNT : LinkType.CONTACT_US);
    }
}
