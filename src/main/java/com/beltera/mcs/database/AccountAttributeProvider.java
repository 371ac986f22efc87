/*
 * Serves the ACCOUNT_ATTRIBUTE table through BaseContentProvider; e refers to the same Uri object
 * as CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class AccountAttributeProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(AccountAttributeProvider.class, OndotTables.ACCOUNT_ATTRIBUTE);
    public static final Uri e = CONTENT_URI;

    public AccountAttributeProvider() {
        super(OndotTables.ACCOUNT_ATTRIBUTE);
    }
}
