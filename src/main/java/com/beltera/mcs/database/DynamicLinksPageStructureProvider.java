/*
 * Binds BaseContentProvider to the DYNAMIC_LINKS_PAGE_STRUCTURE table and publishes the Uri that
 * contentUri derives from this class and table.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class DynamicLinksPageStructureProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(DynamicLinksPageStructureProvider.class, OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE);

    public DynamicLinksPageStructureProvider() {
        super(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE);
    }
}
