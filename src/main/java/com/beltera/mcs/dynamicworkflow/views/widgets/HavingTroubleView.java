package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * The "having trouble" workflow link; as another link type it opens Contact Us instead.
 */
public class HavingTroubleView extends HybridLinkView {

    public HavingTroubleView(Context context) {
        super(context, LinkType.HAVING_TROUBLE);
    }

    public void setOtherLinkType(boolean other) {
        setLinkType(other ? LinkType.CONTACT_US : LinkType.HAVING_TROUBLE);
    }
}
