/*
 * Serves the ACCOUNT table through BaseContentProvider; contentUriWithAccount and e hold the same
 * Uri object as CONTENT_URI, with no row id.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class AccountProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(AccountProvider.class, OndotTables.ACCOUNT);
    public static final Uri contentUriWithAccount = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public AccountProvider() {
        super(OndotTables.ACCOUNT);
    }
}
