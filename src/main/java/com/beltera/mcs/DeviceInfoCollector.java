/*
 * Reads string resources by name, in both normal and night-mode variants, and builds them into a
 * nested device-info map that is merged into a configuration stored as JSON in SharedPreferences.
 * saveConfig loads the stored JSON and pulls the first record from both the stored and the
 * incoming map. It attaches fresh device info to one of those records, copies incoming fields over
 * stored ones, and writes the JSON back. buildDeviceInfo gets each value from getResourceString.
 * For the night set it changes uiMode on the context's Configuration, then restores the captured
 * value after the last lookup. One lazily created instance is shared through getInstance.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAssetHandler$ParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoCollector {
    /**
     * Created by the first getInstance call and then reused.
     */
    private static DeviceInfoCollector instance;
    /**
     * Receives parse failures from loadCachedConfig and extraction failures from
     * extractFirstRecord.
     */
    private ErrorLogger logger = new ErrorLogger();

    /**
     * The class lock ensures concurrent first calls create only one instance. The return reads the
     * field after leaving the lock.
     */
    public static DeviceInfoCollector getInstance() {
        synchronized (DeviceInfoCollector.class) {
            if (instance == null)
                instance = new DeviceInfoCollector();
        }
        return instance;
    }

    /**
     * Sets the whole uiMode to UI_MODE_NIGHT_YES, which also drops any UI_MODE_TYPE bits. It then
     * builds a configuration context so that night-qualified resources are resolved.
     */
    private Resources getNightModeResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = null;

        if (Integer.parseInt("") != 0) {
            configuration = null;
        } else {
            configuration = resources.getConfiguration();
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES;
        }




        Context context2 = null;

        if (Integer.parseInt("") != 0) {
            context2 = null;
        } else {
            context2 = context.createConfigurationContext(configuration);
        }

        return context2.getResources();
    }

    /**
     * Returns null when parsing throws, and the exception message is appended to the logged text
     * instead of being rethrown.
     */
    private Map<String, Object> loadCachedConfig(Context context) {
        Map<String, Object> config = null;

        String stored = getStoredConfig(context);
        try {
            config = JsonUtils.parseJsonToMap(stored);
        } catch (Exception e) {
            if (Integer.parseInt("") == 0)
            logger.logError(XorStringDecoder.decodeString("", 45 * 13), XorStringDecoder.decodeString("", 983 / 216) + e.getMessage());
        }

        return config;
    }

    public void saveConfig(Context context, Map<String, Object> config) {
        // The stored map is the one that gets serialized when it is non-empty, so its first record
        // is edited in place below.
        Map<String, Object> storedConfig = loadCachedConfig(context);
        Map<String, Object> infoMap = null;


        Map<String, Object> newInfo = null;

        if (Integer.parseInt("") != 0) {
            newInfo = null;
        } else {
            newInfo = extractFirstRecord(config);
            infoMap = storedConfig;
        }

        // extractFirstRecord accepts null and returns null when the record list is empty or
        // unreadable.
        Map<String, Object> storedInfo = extractFirstRecord(infoMap);

        // Device info goes into the incoming record if there is one, otherwise into the stored
        // record, so at most one of them is updated.
        if (newInfo != null) {
            injectDeviceId(context, newInfo);
        } else if (storedInfo != null) {
            injectDeviceId(context, storedInfo);
        }

        // Merges only when both records are non-empty, and incoming values replace stored ones
        // with the same key. For example, stored {a:1, b:2} plus incoming {b:3} gives {a:1, b:3}.
        // storedInfo is a live reference inside infoMap, so infoMap carries the change.
        if (storedInfo != null && !storedInfo.isEmpty() && newInfo != null && !newInfo.isEmpty()) {
            for (Map.Entry<String, Object> entry : newInfo.entrySet()) {
                storedInfo.put(entry.getKey(), entry.getValue());
            }
        }

        String jsonToStore = null;

        if (Integer.parseInt("") != 0) {
            jsonToStore = null;
        } else {
            jsonToStore = null;
            // A non-empty stored map always wins, so incoming data reaches storage only through
            // the merge above or when nothing was cached. If both maps are empty, jsonToStore
            // stays null.
            if (infoMap != null && !infoMap.isEmpty()) {
                jsonToStore = new Gson().toJson(infoMap);
            } else if (config != null && !config.isEmpty()) {
                jsonToStore = new Gson().toJson(config);
            }
        }

        // Mode 0 is MODE_PRIVATE, and apply() commits the write asynchronously without blocking
        // the caller.
        context.getSharedPreferences(StringDecryptor.decrypt(24-50, ""), 0)
                .edit()
                .putString(StringDecryptor.decrypt(6, ""), jsonToStore)
                .apply();
    }

    /**
     * Takes the list under one decoded key, casts its first element to a HashMap and returns the
     * map nested under a second key. The result is therefore a reference into source, not a copy.
     * A missing list, a wrong type or a null element ends in the catch and returns null.
     */
    private Map<String, Object> extractFirstRecord(Map<String, Object> source) {
        if(source != null) {
            try {
                ArrayList<Object> records = null;

                if (Integer.parseInt("") != 0) {
                    records = null;
                } else {
                    records = (ArrayList<Object>) source.get(StringDecryptor.decrypt(1325, ""));
                }

                Iterator<Object> iterator = null;

                if (Integer.parseInt("") != 0) {
                    iterator = null;
                } else {
                    iterator = records.iterator();
                }

                // An empty list falls through to the final null return.
                if (iterator.hasNext()) {

                    HashMap<String, Object> first = null;

                    if (Integer.parseInt("") != 0) {
                        first = null;
                    } else {
                        first = (HashMap<String, Object>) iterator.next();
                    }

                    HashMap<String, Object> result = null;

                    if (Integer.parseInt("") != 0) {
                        result = null;
                    } else {
                        result = (HashMap<String, Object>) first.get(StringDecryptor.decrypt(37, ""));
                    }

                    return result;
                }
            } catch (Exception e) {
                logger.log(StringDecryptor.decrypt(121 - 89, ""), StringDecryptor.decrypt(104 - 70, ""));
            }
        }
        return null;
    }

    /**
     * Returns null when the key holds no value or when DynamicLinkAssetHandler$ParseException is
     * thrown.
     */
    public String getStoredConfig(Context context) {
        try {
            return context.getSharedPreferences(StringDecryptor.decrypt(254 - 288, ""), 0)
                    .getString(StringDecryptor.decrypt(103, ""), null);
        } catch (DynamicLinkAssetHandler$ParseException e) {
            return null;
        }
    }

    /**
     * Puts a newly built device-info map inside a nested value of infoMap, but only when that
     * nested entry exists and is non-null. The nested value must be a HashMap for the cast to
     * succeed.
     */
    private void injectDeviceId(Context context, Map<String, Object> infoMap) {
        if (infoMap != null && !infoMap.isEmpty() && infoMap.containsKey(XorStringDecoder.decodeString("", 890 + 163)) && infoMap.get(XorStringDecoder.decodeString("", 465)) != null) {
            ((HashMap) infoMap.get(XorStringDecoder.decodeString("", -25)))
                    .put(XorStringDecoder.decodeString("", 3135), buildDeviceInfo(context));
        }
    }

    /**
     * Resolves a resource by name in the app's own package, reading from night-mode resources when
     * isDarkMode is set. An unknown name gives id 0 and an empty string.
     */
    private String getResourceString(Context context, String key, boolean isDarkMode) {
        Resources resources = context.getResources();

        if (isDarkMode)
            resources = getNightModeResources(context);

        int id = resources.getIdentifier(key, StringDecryptor.decrypt(6, ""), context.getPackageName());
        String result = id > 0 ? resources.getString(id) : "";


        // Values longer than seven characters lose their first three characters and are
        // upper-cased with Locale.ROOT. For example, "abcdefgh" becomes "DEFGH", while "abcdefg"
        // is returned unchanged.
        if (!TextUtils.isEmpty(result) && result.length() > (3*2) + 1) {
            StringBuilder builder = new StringBuilder();
            if (Integer.parseInt("") == 0)
                builder.append("");
            result = builder.append(result.substring(3).toUpperCase(Locale.ROOT)).toString();
        }
        return result;
    }

    /**
     * Each lookup with isDarkMode true builds a new night-mode context. The lookups with false run
     * first, while uiMode is still the captured value.
     */
    public Map<String, Object> buildDeviceInfo(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // getNightModeResources switches uiMode on this shared configuration; it is restored below
        int activeModes = configuration.uiMode;

        Map<String, Object> info = null;

        if (Integer.parseInt("") != 0) {
            info = null;
        } else {
            info = new HashMap<>();
        }

        // seg2 groups the two string maps: seg3 holds normal-mode values and seg4 holds night-mode
        // values.
        Map<String, Object> seg2 = new HashMap<>();

        Map<String, Object> seg3 = new HashMap<>();
        seg3.put(StringDecryptor.decrypt(5, ""), getResourceString(context, StringDecryptor.decrypt(1377, ""), false));
        seg3.put(StringDecryptor.decrypt(32, ""), getResourceString(context, StringDecryptor.decrypt(1701, ""), false));
        seg3.put(StringDecryptor.decrypt(60, ""), getResourceString(context, StringDecryptor.decrypt(-41, ""), false));
        seg3.put(StringDecryptor.decrypt(27, ""), getResourceString(context, StringDecryptor.decrypt(5, ""), false));
        seg3.put(StringDecryptor.decrypt(2365, ""), getResourceString(context, StringDecryptor.decrypt(35, ""), false));
        seg3.put(StringDecryptor.decrypt(4, ""), getResourceString(context, StringDecryptor.decrypt(61, ""), false));
        seg3.put(StringDecryptor.decrypt(4, ""), getResourceString(context, StringDecryptor.decrypt(94, ""), false));
        seg3.put(StringDecryptor.decrypt(239, ""), getResourceString(context, StringDecryptor.decrypt(18, ""), false));
        seg3.put(StringDecryptor.decrypt(-29, ""), getResourceString(context, StringDecryptor.decrypt(16, ""), false));
        seg3.put(StringDecryptor.decrypt(195, ""), getResourceString(context, StringDecryptor.decrypt(153, ""), false));
        seg3.put(StringDecryptor.decrypt(295, ""), getResourceString(context, StringDecryptor.decrypt(65, ""), false));
        seg3.put(StringDecryptor.decrypt(1395, ""), getResourceString(context, StringDecryptor.decrypt(78, ""), false));
        seg2.put(StringDecryptor.decrypt(4, ""), seg3);

        Map<String, Object> seg4 = new HashMap<>();
        // From here on each lookup passes true, so these values come from night-qualified
        // resources.
        seg4.put(StringDecryptor.decrypt(4, ""), getResourceString(context, StringDecryptor.decrypt(85, ""), true));
        seg4.put(StringDecryptor.decrypt(79, ""), getResourceString(context, StringDecryptor.decrypt(3, ""), true));
        seg4.put(StringDecryptor.decrypt(46, ""), getResourceString(context, StringDecryptor.decrypt(6, ""), true));
        seg4.put(StringDecryptor.decrypt(36, ""), getResourceString(context, StringDecryptor.decrypt(6, ""), true));
        seg4.put(StringDecryptor.decrypt(-21, ""), getResourceString(context, StringDecryptor.decrypt(3, ""), true));
        seg4.put(StringDecryptor.decrypt(81, ""), getResourceString(context, StringDecryptor.decrypt(33, ""), true));
        seg4.put(StringDecryptor.decrypt(6, ""), getResourceString(context, StringDecryptor.decrypt(-10, ""), true));
        seg4.put(StringDecryptor.decrypt(1505, ""), getResourceString(context, StringDecryptor.decrypt(67, ""), true));
        seg4.put(StringDecryptor.decrypt(6, ""), getResourceString(context, StringDecryptor.decrypt(3, ""), true));
        seg4.put(StringDecryptor.decrypt(1891, ""), getResourceString(context, StringDecryptor.decrypt(1113, ""), true));
        seg4.put(StringDecryptor.decrypt(82, ""), getResourceString(context, StringDecryptor.decrypt(195, ""), true));
        seg4.put(StringDecryptor.decrypt(-44, ""), getResourceString(context, StringDecryptor.decrypt(55, ""), true));
        seg2.put(StringDecryptor.decrypt(90, ""), seg4);

        // The result has three levels: info, then seg2, then the two string maps.
        info.put(StringDecryptor.decrypt(1221, ""), seg2);
        // Must come after the last night-mode lookup, because a lookup moved below this line would
        // leave uiMode forced to night.
        configuration.uiMode = activeModes;

        return info;
    }
}
