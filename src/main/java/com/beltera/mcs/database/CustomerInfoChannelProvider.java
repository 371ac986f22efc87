/*
 * Binds BaseContentProvider to the CUSTOMER_INFO_CHANNEL table; CONTENT_URI, built by contentUri
 * from this class and table, is also CUSTOMER_INFO_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class CustomerInfoChannelProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(CustomerInfoChannelProvider.class, OndotTables.CUSTOMER_INFO_CHANNEL);
    public static final Uri CUSTOMER_INFO_URI = CONTENT_URI;

    public CustomerInfoChannelProvider() {
        super(OndotTables.CUSTOMER_INFO_CHANNEL);
    }
}
