/*
 * Binds BaseContentProvider to the TRANSACTIONS table and publishes its contentUri-built Uri under
 * two field names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class TransactionsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(TransactionsProvider.class, OndotTables.TRANSACTIONS);
    public static final Uri f = CONTENT_URI;

    public TransactionsProvider() {
        super(OndotTables.TRANSACTIONS);
    }
}
