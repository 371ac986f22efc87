/*
 * Binds BaseContentProvider to the GOOGLE_PAY_PUSH_PROVISIONING table and publishes the Uri that
 * contentUri derives from this class and table.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class GooglePayPushProvisioningProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(GooglePayPushProvisioningProvider.class, OndotTables.GOOGLE_PAY_PUSH_PROVISIONING);

    public GooglePayPushProvisioningProvider() {
        super(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING);
    }
}
