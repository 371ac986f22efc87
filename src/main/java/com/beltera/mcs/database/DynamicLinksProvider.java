/*
 * Binds BaseContentProvider to the DYNAMIC_LINKS table and publishes the Uri contentUri derives
 * for it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class DynamicLinksProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(DynamicLinksProvider.class, OndotTables.DYNAMIC_LINKS);

    public DynamicLinksProvider() {
        super(OndotTables.DYNAMIC_LINKS);
    }
}
