/*
 * Binds BaseContentProvider to the CARDS_SHARED_USER table; CONTENT_URI comes from contentUri, and
 * the contentUri field aliases it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class CardsSharedUserProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(CardsSharedUserProvider.class, OndotTables.CARDS_SHARED_USER);
    public static final Uri contentUri = CONTENT_URI;

    public CardsSharedUserProvider() {
        super(OndotTables.CARDS_SHARED_USER);
    }
}
