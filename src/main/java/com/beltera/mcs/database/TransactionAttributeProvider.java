/*
 * Binds BaseContentProvider to the TRANSACTION_ATTRIBUTE table and publishes the Uri contentUri
 * derives from this class and table under two names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class TransactionAttributeProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(TransactionAttributeProvider.class, OndotTables.TRANSACTION_ATTRIBUTE);
    public static final Uri e = CONTENT_URI;

    public TransactionAttributeProvider() {
        super(OndotTables.TRANSACTION_ATTRIBUTE);
    }
}
