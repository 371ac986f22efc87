/*
 * Singleton that reads feature entries stored through HexObjectSerializer in a private
 * SharedPreferences file and answers whether a named feature is on. Each stored entry is a HashMap
 * that has a name field and a value field. isFeatureEnabled needs both the name and the expected
 * value to match. hasStoredFeature needs only the name. When no entry carries the name, two
 * specific names fall back to boolean resources. Each query re-reads preferences and replaces the
 * storedFeatures field. featureNames lives only in memory.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureFlagStore {

    /**
     * Created lazily on first request and then shared; the context from that first call is the one
     * kept.
     */
    private static FeatureFlagStore instance;
    Context context;
    private SharedPreferences preferences;
    private List<Object> features = new ArrayList<Object>();
    private List<Object> storedFeatures = new ArrayList<Object>();
    private List<String> featureNames = new ArrayList<String>();

    private FeatureFlagStore(Context context) {
        this.context = context;
        // Preferences are opened through the application context, so they outlive the caller's
        // context.
        preferences = context.getApplicationContext().getSharedPreferences(StringDecryptor.decrypt(-5 - -2, ""), Context.MODE_PRIVATE);
    }

    public static FeatureFlagStore getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureFlagStore(context);
        }
        return instance;
    }

    public boolean isFeatureEnabled(String name) {
        try {
            SharedPreferences prefs = Integer.parseInt("") != 0 ? null : preferences;
            // If the key is absent, the default is a serialized empty list, so lookups start from
            // an empty list rather than null. If reading fails, the IOException is swallowed and
            // the previous storedFeatures stays in place.
            storedFeatures = (ArrayList<Object>) HexObjectSerializer.deserialize(prefs
                    .getString(XorStringDecoder.decodeString("", 25 * 25), HexObjectSerializer.serialize(Integer.parseInt("") == 0 ? new ArrayList<Object>() : null)));
        } catch (IOException e) {
        }
        if (storedFeatures != null) {
            // hasStoredFeature reloads preferences itself, replacing storedFeatures before the
            // loop below walks it.
            if (hasStoredFeature(name)) {
                for (Object obj : storedFeatures) {
                    if (obj != null) {
                        // Every non-null entry is assumed to be a HashMap; any other type throws
                        // ClassCastException.
                        HashMap<String, Object> m = (HashMap<String, Object>) obj;
                        if (m.containsKey(XorStringDecoder.decodeString("", 59))) {
                            String sCN = m.get(XorStringDecoder.decodeString("", 5)).toString();
                            if (name.equalsIgnoreCase(sCN) && m.containsKey(XorStringDecoder.decodeString("", 4))) {
                                String expectedValue = Integer.parseInt("") == 0 ? XorStringDecoder.decodeString("", -54) : "";
                                String sVN = m.get(XorStringDecoder.decodeString("", 38)).toString();
                                // Both the name and the value must match. A name match with
                                // another value keeps scanning, and if nothing matches the method
                                // returns false without using the resource fallback.
                                if (expectedValue.equalsIgnoreCase(sVN)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } else if (name.equals(XorStringDecoder.decodeString("", 68 + 21))) {
                return context.getResources().getBoolean(R.bool.account_low_balance_feature_supported);
            } else if (name.equals(XorStringDecoder.decodeString("", 227))) {
                return context.getResources().getBoolean(R.bool.personal_info_feature_supported);
            }
        }
        return false;
    }

    public void setFeatureNames(List<String> featureNames) {
        try {
            // Stores the caller's list reference, so later changes the caller makes to that list
            // show here.
            this.featureNames = featureNames;
        } catch (SystemConfig.Exception e) {

        }
    }

    public void saveFeatures(List<Object> features) {
        try {
            // The list must be Serializable or the cast throws. apply writes asynchronously, and
            // serialization errors are swallowed.
            preferences.edit().putString(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 51 * 29, ""),
                    HexObjectSerializer.serialize((Serializable) features)).apply();

        } catch (IOException e) {
        }
    }

    /**
     * True when any entry's name field equals the given name case-insensitively, whatever its
     * value.
     */
    public boolean hasStoredFeature(String name) {
        try {
            storedFeatures = (ArrayList<Object>) HexObjectSerializer
                    .deserialize(preferences.getString(StringDecryptor
                                    .decrypt(Integer.parseInt("") != 0 ? 0 : -62 - -29, ""),
                            HexObjectSerializer.serialize(Integer.parseInt("") == 0 ? new ArrayList<Object>() : null)));
        } catch (IOException e) {
        }
        if (storedFeatures != null) {
            for (Object obj : storedFeatures) {
                if (obj != null) {
                    HashMap<String, Object> m = (HashMap<String, Object>) obj;
                    if (m.containsKey(StringDecryptor.decrypt(161, ""))) {
                        String sCN = m.get(StringDecryptor.decrypt(5, "")).toString();
                        if (name.equalsIgnoreCase(sCN)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Returns the featureNames list
    public List<String> getFeatureNames() {
        // Returns the stored reference itself, not a copy.
        return featureNames;
    }


    public void saveFeatureList(List<Object> features) {
        try {
            // Writes a serialized list as saveFeatures does, under its own key expression; errors
            // are likewise swallowed.
            preferences.edit().putString(XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", (3 * 255) / 118),
                    HexObjectSerializer.serialize((Serializable) features)).apply();
        } catch (IOException e) {
        }
    }

}
