/*
 * Binds BaseContentProvider to the FI_ASSET_ID table and publishes the Uri contentUri derives for
 * it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class FiAssetIdProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(FiAssetIdProvider.class, OndotTables.FI_ASSET_ID);

    public FiAssetIdProvider() {
        super(OndotTables.FI_ASSET_ID);
    }
}
