/*
 * Builds the parameter map for a subscriber request. It copies the device info from OnDotApiUtils
 * and adds one entry holding the URL-decoded subscriber credentials in a one-element list. The
 * entry is still added, with a null value, when there is no user model or no credentials.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriberParamsKt {

    public static Map<String, Object> buildRequestParams(Context context) {

        // Copied into a new HashMap so the put below changes only this map, not the one
        // getDeviceInfo returned.
        Map<String, Object> params = new HashMap<>(OnDotApiUtils.getDeviceInfo (context));

        List<Object> userPostValue = null;
        if (MCSUserModel.getSharedInstance(context) != null && MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials () != null) {
            userPostValue = new ArrayList<>();
            String userPostOut = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();

            try {
                // If decoding fails the raw stored value is kept and still added to the list.
                userPostOut = URLDecoder.decode(userPostOut, StringDecryptor.decrypt(3, ""));
            } catch (Exception ignored) { }

            userPostValue.add(userPostOut);
        }

        params.put(StringDecryptor.decrypt(3969, ""), userPostValue);
        return params;
    }
}
