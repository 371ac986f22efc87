/*
 * Binds BaseContentProvider to the OFW_TRANSACTIONS table and publishes its contentUri-built Uri
 * under two field names, both the same object.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class OFWTransactionsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(OFWTransactionsProvider.class, OndotTables.OFW_TRANSACTIONS);
    public static final Uri e = CONTENT_URI;

    public OFWTransactionsProvider() {
        super(OndotTables.OFW_TRANSACTIONS);
    }
}
