/*
 * Binds BaseContentProvider to the CARDS table and publishes the Uri that contentUri derives from
 * this class and that table. Every other Uri field is the same object as CONTENT_URI, so any of
 * them can be used interchangeably.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class CardsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(CardsProvider.class, OndotTables.CARDS);
    public static final Uri BASE_CONTENT_URI = CONTENT_URI;
    public static final Uri BASE_URI = CONTENT_URI;
    public static final Uri CARDS_CONTENT_URI = CONTENT_URI;
    public static final Uri CARDS_URI = CONTENT_URI;
    public static final Uri CONTENT_URI_PREFIX = CONTENT_URI;
    public static final Uri contentUriWithCardList = CONTENT_URI;
    public static final Uri f = CONTENT_URI;

    public CardsProvider() {
        super(OndotTables.CARDS);
    }
}
