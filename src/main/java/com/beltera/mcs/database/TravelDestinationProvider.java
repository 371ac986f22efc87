/*
 * Binds BaseContentProvider to the TRAVEL_DESTINATION table; the Uri contentUri derives from this
 * class and table is published under three field names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class TravelDestinationProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(TravelDestinationProvider.class, OndotTables.TRAVEL_DESTINATION);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri e = CONTENT_URI;

    public TravelDestinationProvider() {
        super(OndotTables.TRAVEL_DESTINATION);
    }
}
