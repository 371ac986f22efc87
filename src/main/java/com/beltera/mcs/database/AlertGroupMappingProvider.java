/*
 * Exposes the ALERT_GROUP_MAPPING table through BaseContentProvider; contentUri and e are the same
 * Uri object as CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class AlertGroupMappingProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(AlertGroupMappingProvider.class, OndotTables.ALERT_GROUP_MAPPING);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public AlertGroupMappingProvider() {
        super(OndotTables.ALERT_GROUP_MAPPING);
    }
}
