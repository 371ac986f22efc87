/*
 * Binds BaseContentProvider to the MY_MERCHANT table and publishes the Uri contentUri derives for
 * it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class MyMerchantProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(MyMerchantProvider.class, OndotTables.MY_MERCHANT);

    public MyMerchantProvider() {
        super(OndotTables.MY_MERCHANT);
    }
}
