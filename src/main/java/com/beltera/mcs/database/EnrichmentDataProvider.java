/*
 * Binds BaseContentProvider to the ENRICHMENT_DATA table; the Uri that contentUri derives from
 * this class and table is published under three names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class EnrichmentDataProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(EnrichmentDataProvider.class, OndotTables.ENRICHMENT_DATA);
    public static final Uri BASE_URI = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public EnrichmentDataProvider() {
        super(OndotTables.ENRICHMENT_DATA);
    }
}
