/*
 * Binds BaseContentProvider to the OFF_NETWORKS table and publishes the Uri contentUri derives for
 * it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class OffNetworksProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(OffNetworksProvider.class, OndotTables.OFF_NETWORKS);

    public OffNetworksProvider() {
        super(OndotTables.OFF_NETWORKS);
    }
}
