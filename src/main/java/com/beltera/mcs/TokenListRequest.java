/*
 * Sends a token-list request with one fixed meta parameter through ApiRequestSender and handles
 * the reply. When the reply's status matches the success value, it collects feature names from a
 * list of maps and saves them in FeatureFlagStore. Whatever the status, the raw response then goes
 * to callback and completion is signalled.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.text.TextUtils;

import com.beltera.mcs.utils.FeatureFlagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class TokenListRequest extends SessionPresenter {

    TokenListRequest(Activity mContext, ApplicationCallbacks controllerStateListener, String action) {
        super(mContext, controllerStateListener, action);
    }

    void sendTokenListRequest() {
        Map<String, Object> metaParam =
                new HashMap<>();
        metaParam.put(
                StringDecoder.decrypt(231, ""),
                StringDecoder.decrypt(459, "")
        );

        ApiRequestSender apiRequestSender = Integer.parseInt("") != 0
                ? null
                : ApiRequestSender.getInstance();
        // The filter action, the activity, this presenter and the meta map are passed together.
        apiRequestSender.reportWithActivity(
                Integer.parseInt("") != 0 ? null : getFilterAction(),
                Integer.parseInt("") != 0 ? null : activity,
                this,
                metaParam
        );
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        String successStatus = StringLookup.decodeString("", Integer.parseInt("") != 0 ? 1 : 777);
        String apiStatus = (String) responseData.get(
                StringLookup.decodeString("", 100)
        );
        // equalsIgnoreCase is called on the expected value, so a missing status simply fails the
        // match.
        if (successStatus.equalsIgnoreCase(apiStatus)) {
            ArrayList<String> featureNames = new ArrayList<>();
            // The feature list must be an ArrayList; any other list type would throw
            // ClassCastException here.
            ArrayList<?> featureList = (ArrayList<?>) responseData.get(StringLookup.decodeString("", 16));
            if (featureList != null && !featureList.isEmpty()) {
                for (Object object : featureList) {
                    // Entries that aren't HashMaps are skipped. A feature counts only when it has
                    // the key tested below and a non-empty value under the key read next.
                    if (object instanceof HashMap) {
                        Map<String, Object> feature = (HashMap<String, Object>) object;
                        if (feature.containsKey(StringLookup.decodeString("", 5))) {
                            Object featureNameValue =
                                    feature.get(StringLookup.decodeString("", 146));
                            if (featureNameValue != null &&
                                    !TextUtils.isEmpty(featureNameValue.toString())) {
                                featureNames.add(featureNameValue.toString());
                            }
                        }
                    }
                }
            }
            // The stored names are replaced only on success, even when the new list is empty.
            FeatureFlagStore.getInstance(activity).setFeatureNames(featureNames);
        }
        // Runs for every response, so listeners hear about failed replies too.
        callback.onData(responseData);
        notifyUpdateComplete();
    }
}
