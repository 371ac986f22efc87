/*
 * Serves the ATTACHMENTS table through BaseContentProvider; the field e is simply another
 * reference to CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class AttachmentsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(AttachmentsProvider.class, OndotTables.ATTACHMENTS);
    public static final Uri e = CONTENT_URI;

    public AttachmentsProvider() {
        super(OndotTables.ATTACHMENTS);
    }
}
