/*
 * Points the collector's string ids at the app's own resource table, so its lookups resolve there.
 */
package com.welrovex.deviceprint.lib;

/** The collector's resources, in the app's resource table. */
public final class DevicePrint {
    private DevicePrint() {
    }

    public static final class R {
        public static final class string {
            public static final int ff_ep = com.bristolcountysavings.imobile.R.string.ff_ep;
            public static final int ff_sdk_ver = com.bristolcountysavings.imobile.R.string.ff_sdk_ver;
            public static final int ff_sdk_b = com.bristolcountysavings.imobile.R.string.ff_sdk_b;
        }
    }
}
