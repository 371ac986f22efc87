/*
 * Binds BaseContentProvider to the SUBSCRIBERS_SUMMARY table and publishes the Uri contentUri
 * derives for it under two names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class SubscribersSummary extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(SubscribersSummary.class, OndotTables.SUBSCRIBERS_SUMMARY);
    public static final Uri e = CONTENT_URI;

    public SubscribersSummary() {
        super(OndotTables.SUBSCRIBERS_SUMMARY);
    }
}
