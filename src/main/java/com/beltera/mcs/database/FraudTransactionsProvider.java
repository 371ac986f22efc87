/*
 * Binds BaseContentProvider to the FRAUD_TRANSACTIONS table and publishes the Uri that contentUri
 * derives from this class and table.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class FraudTransactionsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(FraudTransactionsProvider.class, OndotTables.FRAUD_TRANSACTIONS);

    public FraudTransactionsProvider() {
        super(OndotTables.FRAUD_TRANSACTIONS);
    }
}
