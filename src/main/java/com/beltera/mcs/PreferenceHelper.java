/*
 * Reads two flags from SharedPreferences without writing: whether the current subscriber is
 * remembered, under a key suffixed with that subscriber's credentials, and whether a stored string
 * equals a fixed value. Both methods open their preferences with mode 0.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.utils.ProcessorMigrationUtility$NullPointerException;

public final class PreferenceHelper {

    /**
     * Returns false when no value is stored under the per-subscriber key or when the lookup throws
     * the caught exception.
     */
    public static boolean isSubscriberRemembered(final Context context) {
        boolean isRemember = false;
        try {

            final SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 6), 0);
            final String subscriberCredentials = MCSUserModel.getSharedInstance(context)
                    .getUniqueSubscriberCredentials();
            isRemember = sharedPreferences.getBoolean(XorStringDecoder.decodeString("", 3) + subscriberCredentials, false);

        } catch (ProcessorMigrationUtility$NullPointerException ignore) {
        }
        return isRemember;
    }

    public static boolean matchesStoredEnvironment(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 13), 0);
        // When the key is missing, the default value is compared instead; the comparison ignores
        // case.
        return sharedPreferences.getString(XorStringDecoder.decodeString("", 42), XorStringDecoder.decodeString("", 3))
                .equalsIgnoreCase(XorStringDecoder.decodeString("", 2773));
    }

}
