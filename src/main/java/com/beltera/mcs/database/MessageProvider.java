/*
 * Binds BaseContentProvider to the MESSAGE table; the Uri contentUri derives from this class and
 * table is published under three field names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class MessageProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(MessageProvider.class, OndotTables.MESSAGE);
    public static final Uri contentUriWithMessages = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public MessageProvider() {
        super(OndotTables.MESSAGE);
    }
}
