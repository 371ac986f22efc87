/*
 * Binds BaseContentProvider to the TRANSACTION_DETAIL_DATA table and publishes the Uri that
 * contentUri derives from this class and table under two names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class TransactionDetailDataProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(TransactionDetailDataProvider.class, OndotTables.TRANSACTION_DETAIL_DATA);
    public static final Uri e = CONTENT_URI;

    public TransactionDetailDataProvider() {
        super(OndotTables.TRANSACTION_DETAIL_DATA);
    }
}
