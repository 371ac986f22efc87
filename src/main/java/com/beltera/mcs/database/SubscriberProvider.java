/*
 * Binds BaseContentProvider to the SUBSCRIBER table; the Uri contentUri derives from this class
 * and table is also SUBSCRIBER_URI and DND_CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class SubscriberProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberProvider.class, OndotTables.SUBSCRIBER);
    public static final Uri SUBSCRIBER_URI = CONTENT_URI;
    public static final Uri DND_CONTENT_URI = CONTENT_URI;

    public SubscriberProvider() {
        super(OndotTables.SUBSCRIBER);
    }
}
