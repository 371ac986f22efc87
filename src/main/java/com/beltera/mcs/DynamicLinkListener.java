/*
 * Single-method callback that hands a DynamicLink object to its implementer.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

// Interface for callback
public interface DynamicLinkListener {
    void onDynamicLink(DynamicLink inputFields);
}
