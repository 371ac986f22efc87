/*
 * Binds BaseContentProvider to the SUBSCRIBER_COUNTRY table; CONTENT_URI comes from contentUri,
 * and the contentUri field is the same object.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class SubscriberCountryProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberCountryProvider.class, OndotTables.SUBSCRIBER_COUNTRY);
    public static final Uri contentUri = CONTENT_URI;

    public SubscriberCountryProvider() {
        super(OndotTables.SUBSCRIBER_COUNTRY);
    }
}
