/*
 * Binds BaseContentProvider to the TRANSACTION_GEO_STAMPING table and publishes the Uri that
 * contentUri derives from this class and table.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class TransactionGeoStampingProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(TransactionGeoStampingProvider.class, OndotTables.TRANSACTION_GEO_STAMPING);

    public TransactionGeoStampingProvider() {
        super(OndotTables.TRANSACTION_GEO_STAMPING);
    }
}
