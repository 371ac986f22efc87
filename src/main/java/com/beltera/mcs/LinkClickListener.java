/*
 * Callback receiving a clicked view together with its link type and a Bundle.
 */
package com.beltera.mcs;

import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

public interface LinkClickListener {
    void handleLinkClick(View view, LinkType type, Bundle bundle);
}
