package com.beltera.mcs;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * Told when a dynamic link's row is tapped, with the row that shows it.
 */
public interface DynamicLinkCallback {
    void onDynamicLinkClick(DynamicLink link, Object row);

    void onLinkClick(DynamicLink link, Object row);
}
