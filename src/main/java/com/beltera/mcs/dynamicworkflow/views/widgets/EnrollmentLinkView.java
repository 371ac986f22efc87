package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * A workflow link that opens Contact Us.
 */
public class EnrollmentLinkView extends HybridLinkView {

    public EnrollmentLinkView(Context context) {
        super(context, LinkType.CONTACT_US);
    }
}
