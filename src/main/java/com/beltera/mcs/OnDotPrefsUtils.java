package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.utils.AOWUtility$NullPointerException;
import com.beltera.mcs.utils.OnDotApiUtils;

public final class OnDotPrefsUtils {

    /**
     * Checks if the stored flag for the current subscriber is set in shared preferences
     *
     * @param context
     * @return true if set
     */
    public static boolean isStoredFlagSet(Context context) {
        boolean bool = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(StringDecryptor.decrypt(6, ""), 0);
            String username = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            bool = settings.getBoolean(
                    StringDecryptor.decrypt(64, "") + username, false);
        } catch (AOWUtility$NullPointerException ignored) {
        }
        return bool;
    }

    /**
     * Checks if the given device Id matches the current device Id
     *
     * @param context Application context
     * @param idBefore Device Id to compare
     * @return true if the given Id matches the current device Id
     */
    public static boolean matchesDeviceId(Context context, String idBefore) {
        if (idBefore == null) {
            return false;
        }
        try {
            String idAfter = OnDotApiUtils.getDeviceId(context);
            if (idBefore.equals(idAfter)) {
                return true;
            }
        } catch (AOWUtility$NullPointerException ignored) {
        }
        return false;
    }
}
