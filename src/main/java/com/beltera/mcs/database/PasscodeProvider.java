/*
 * Binds BaseContentProvider to the PASSCODE table and publishes its contentUri-built Uri under two
 * field names.
 */
package com.beltera.mcs.database;

import android.net.Uri;

public class PasscodeProvider extends BaseContentProvider {

    public static final Uri CONTENT_URI = contentUri(PasscodeProvider.class, OndotTables.PASSCODE);
    public static final Uri e = CONTENT_URI;

    public PasscodeProvider() {
        super(OndotTables.PASSCODE);
    }
}
