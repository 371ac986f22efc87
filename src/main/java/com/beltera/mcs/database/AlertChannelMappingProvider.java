/*
 * Serves the ALERT_CHANNEL_MAPPING table through BaseContentProvider, at a URI whose authority is
 * this class's full name; contentUri and e alias CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class AlertChannelMappingProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(AlertChannelMappingProvider.class, OndotTables.ALERT_CHANNEL_MAPPING);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public AlertChannelMappingProvider() {
        super(OndotTables.ALERT_CHANNEL_MAPPING);
    }
}
