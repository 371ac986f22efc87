/*
 * Binds BaseContentProvider to the REWARDS_POINTS table and publishes the Uri that contentUri
 * derives for it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class RewardsPointsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(RewardsPointsProvider.class, OndotTables.REWARDS_POINTS);

    public RewardsPointsProvider() {
        super(OndotTables.REWARDS_POINTS);
    }
}
