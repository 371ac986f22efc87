/*
 * Binds BaseContentProvider to the USER_CHANNELS table and publishes the Uri contentUri derives
 * for it.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class UserChannelsProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(UserChannelsProvider.class, OndotTables.USER_CHANNELS);

    public UserChannelsProvider() {
        super(OndotTables.USER_CHANNELS);
    }
}
