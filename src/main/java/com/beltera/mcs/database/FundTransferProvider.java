/*
 * Binds BaseContentProvider to the FUND_TRANSFER table and publishes the Uri contentUri derives
 * for it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class FundTransferProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(FundTransferProvider.class, OndotTables.FUND_TRANSFER);

    public FundTransferProvider() {
        super(OndotTables.FUND_TRANSFER);
    }
}
