/*
 * Binds BaseContentProvider to the SUBSCRIBER_REGIONS table; CONTENT_URI, derived by contentUri
 * from this class and table, is also contentUriWithSubscriberRegion.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class SubscriberRegionsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberRegionsProvider.class, OndotTables.SUBSCRIBER_REGIONS);
    public static final Uri contentUriWithSubscriberRegion = CONTENT_URI;

    public SubscriberRegionsProvider() {
        super(OndotTables.SUBSCRIBER_REGIONS);
    }
}
