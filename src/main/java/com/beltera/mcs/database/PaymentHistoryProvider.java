/*
 * Binds BaseContentProvider to the PAYMENT_HISTORY table and publishes the Uri that contentUri
 * derives for it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class PaymentHistoryProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(PaymentHistoryProvider.class, OndotTables.PAYMENT_HISTORY);

    public PaymentHistoryProvider() {
        super(OndotTables.PAYMENT_HISTORY);
    }
}
