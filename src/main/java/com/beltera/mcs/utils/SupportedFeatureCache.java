package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportedFeatureCache {
    private static SupportedFeatureCache instance;
    Context context;
    private SharedPreferences preferences;

    private String cardLevelFeatureValue = "";
    private ArrayList<String> bitmapValues = new ArrayList<String>();
    private ArrayList<String> bitmapPositionValues = new ArrayList<String>();

    private ArrayList<Object> storedFeatures = new ArrayList<Object>();
    private String extraKey = "";
    private String featuresKey = XorStringDecoder.decodeString(extraKey, 17);

    private SupportedFeatureCache(Context context){
        this.context = context;
        preferences = context.getApplicationContext().getSharedPreferences(XorStringDecoder.decodeString("", 4), Context.MODE_PRIVATE);
        loadResourceValues();
    }

    public static SupportedFeatureCache getInstance(Context context) {
        if (instance == null) {
            instance = new SupportedFeatureCache(context.getApplicationContext());
        }
        return instance;
    }

    private void loadResourceValues() {
        try {
            Resources resources = Integer.parseInt("") != 0 ? null : context.getResources();
            cardLevelFeatureValue = resources.getString(R.string.app_supportedfeature_cardLevelSupportedFeature_value);
            bitmapValues = Integer.parseInt("") == 0
                    ? new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmap_values)))
                    : null;
            bitmapPositionValues = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmapPosition_values)));
        } catch (CardSupportedConfig.ArrayOutOfBoundsException aioobe) {
        }
    }

    /**
     * Serializes the features list and stores it in the shared preferences.
     *
     * @param features list of feature entries to store
     */
    public void saveFeatures(List<Object> features) {
        try {
            SharedPreferences.Editor editor = null;
            String key = null;
            if (Integer.parseInt("") == 0) {
                key = featuresKey;
                editor = preferences.edit();
            }
            editor.putString(key, HexObjectSerializer.serialize((Serializable) features)).commit();
        } catch (IOException e) {
        }
    }

    /**
     * Loads the stored features and checks whether an entry matches the given config name
     * and holds the expected config value.
     *
     * @param configName name of the configuration to look up
     * @return Boolean - true if feature supporting, false otherwise.
     */
    public boolean isFeatureSupported(String configName) {
        try {
            SharedPreferences prefs = Integer.parseInt("") != 0 ? null : preferences;
            storedFeatures = (ArrayList<Object>) HexObjectSerializer
                    .deserialize(prefs.getString(featuresKey, HexObjectSerializer.serialize(new ArrayList<Object>())));
        } catch (IOException e) {
        }
        if (storedFeatures != null) {
            // Loop through the storedFeatures to check if the configName and configValue are present
            for (Object obj : storedFeatures) {
                if (obj != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) obj;
                    if (map.containsKey(StringDecryptor.decrypt(6, ""))) {
                        String storedConfigName = map.get(StringDecryptor.decrypt(-111, "")).toString();
                        if (configName.equalsIgnoreCase(storedConfigName)) {
                            if (map.containsKey(StringDecryptor.decrypt(99, ""))) {
                                String configValue = map.get(StringDecryptor.decrypt(67, "")).toString();
                                String expectedValue = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(4, "");
                                if (expectedValue.equalsIgnoreCase(configValue)) {
                                    return true;
                                }
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks the storedFeatures list for a matching entry with the given configName and the expected config value.
     *
     * @param configName name of the configuration to look up
     * @param storedFeatures list of feature entries to search
     * @return true if a match is found, false otherwise.
     */
    public static boolean hasMatchingEntry(String configName, List<Object> storedFeatures) {
        for (Object obj : storedFeatures) {
            if (obj != null) {
                HashMap<String, Object> m = (HashMap<String, Object>) obj;
                if (m.containsKey(XorStringDecoder.decodeString("", 4))) {
                    String sCN = m.get(XorStringDecoder.decodeString("", -17)).toString();
                    if (configName.equalsIgnoreCase(sCN) && m.containsKey(XorStringDecoder.decodeString("", 47))) {
                        String expectedValue = Integer.parseInt("") == 0 ? XorStringDecoder.decodeString("", 5) : "";
                        String sVN = m.get(XorStringDecoder.decodeString("", -49)).toString();
                        if (expectedValue.equalsIgnoreCase(sVN)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Extracts the list of entries held in the given map, which may be stored as an array or a collection.
     *
     * @param map map holding the entries
     * @return List<Object>
     */
    public static List<Object> toObjectList(Map<String, Object> map) {
        if (map == null) {
            return null;
        }

        Object possibleArray = map.get(XorStringDecoder.decodeString("", 2491));
        if (possibleArray != null && possibleArray.getClass().isArray()) {
            return Arrays.asList((Object[]) possibleArray);
        } else if (possibleArray instanceof Collection) {
            return new ArrayList<>((Collection<Object>) possibleArray);
        }
        return null;
    }
}
