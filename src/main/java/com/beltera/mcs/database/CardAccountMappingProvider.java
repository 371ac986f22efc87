/*
 * Binds BaseContentProvider to the CARD_ACCOUNT_MAPPING table and publishes the Uri that
 * contentUri derives for it, plus an alias.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class CardAccountMappingProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(CardAccountMappingProvider.class, OndotTables.CARD_ACCOUNT_MAPPING);
    public static final Uri contentUriWithCardAccountMapping = CONTENT_URI;

    public CardAccountMappingProvider() {
        super(OndotTables.CARD_ACCOUNT_MAPPING);
    }
}
