/*
 * Binds BaseContentProvider to the PAYMENT_PORTFOLIO table; the Uri contentUri derives from this
 * class and table is also BASE_CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class PaymentPortfolioProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(PaymentPortfolioProvider.class, OndotTables.PAYMENT_PORTFOLIO);
    public static final Uri BASE_CONTENT_URI = CONTENT_URI;

    public PaymentPortfolioProvider() {
        super(OndotTables.PAYMENT_PORTFOLIO);
    }
}
