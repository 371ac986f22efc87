/*
 * Binds BaseContentProvider to the CLICK_TO_CALL table and publishes its contentUri-built Uri
 * under two field names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class ClickToCallProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(ClickToCallProvider.class, OndotTables.CLICK_TO_CALL);
    public static final Uri e = CONTENT_URI;

    public ClickToCallProvider() {
        super(OndotTables.CLICK_TO_CALL);
    }
}
