/*
 * Binds BaseContentProvider to the MERCHANT_RECENT_TRANSACTIONS table and publishes the Uri that
 * contentUri derives from this class and table.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class MerchantRecentTransactionsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(MerchantRecentTransactionsProvider.class, OndotTables.MERCHANT_RECENT_TRANSACTIONS);

    public MerchantRecentTransactionsProvider() {
        super(OndotTables.MERCHANT_RECENT_TRANSACTIONS);
    }
}
