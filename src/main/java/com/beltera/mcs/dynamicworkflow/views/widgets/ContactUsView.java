package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * A workflow link that opens Contact Us.
 */
public class ContactUsView extends HybridLinkView {

    public ContactUsView(Context context) {
        super(context, LinkType.CONTACT_US);
    }

    /** Shows the link centred, as the travel-plan page does. */
    public void c() {
        setGravity(android.view.Gravity.CENTER);
    }
}
