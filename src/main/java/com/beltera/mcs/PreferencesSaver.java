/*
 * Copies values from a request map into a named SharedPreferences file and into the static
 * ViewConstants. savePreferences opens a single editor and writes each entry through
 * putStringPref, putBooleanPref or putIntervalPref, each of which maps a source key to a
 * preference key with a default. It calls applyViewConstants partway through and commits once at
 * the end, so all writes are saved together. The step counter is only used to choose which branch
 * of each paired if runs; it is never stored.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;

import java.util.Map;

public class PreferencesSaver {
    public static void savePreferences(Context context, Map<String, Object> map) {
        String prefsName = DecodeUtil.decodeString("", 79);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor edit;
        if (Integer.parseInt("") != 0) {
            edit = null;
        } else {
            // Every write below goes to this one editor, and nothing is saved until the commit at
            // the end.
            edit = sharedPreferences.edit();
        }
        // Defaults differ by entry. Those given "" store an empty string when the map lacks the
        // key. Those given null pass null to putString, which acts as a remove, so an absent key
        // clears any value saved earlier.
        putStringPref(map, edit, DecodeUtil.decodeString("", 1519), DecodeUtil.decodeString("", 146), "");
        int step;
        if (Integer.parseInt("") != 0) {
            step = 9;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 4), DecodeUtil.decodeString("", 14), "");
            step = 12;
        }
        // When the preceding else ran, step is 12, so this branch writes the boolean and resets
        // step to 0. The next block then adds 11, which makes the following check non-zero again;
        // the same reset-then-add pattern repeats down the method.
        if (step != 0) {
            putBooleanPref(map, edit, DecodeUtil.decodeString("", 5), DecodeUtil.decodeString("", 451), false);
            step = 0;
        } else {
            step += 7;
        }
        if (Integer.parseInt("") != 0) {
            step += 13;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 38), DecodeUtil.decodeString("", 1003), null);
            step += 11;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 95), DecodeUtil.decodeString("", 2295), null);
            step = 0;
        } else {
            step += 13;
        }
        if (Integer.parseInt("") != 0) {
            step += 10;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 2257), DecodeUtil.decodeString("", 12), null);
            step += 3;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 1197), DecodeUtil.decodeString("", 403), null);
            step = 0;
        } else {
            step += 4;
        }
        if (Integer.parseInt("") != 0) {
            step += 9;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 158), DecodeUtil.decodeString("", 205), null);
            step += 8;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 75), DecodeUtil.decodeString("", 5), null);
            step = 0;
        } else {
            step += 5;
        }
        if (Integer.parseInt("") != 0) {
            step += 14;
        } else {
            putBooleanPref(map, edit, DecodeUtil.decodeString("", 3), DecodeUtil.decodeString("", 1107), false);
            step += 6;
        }
        if (step != 0) {
            putBooleanPref(map, edit, DecodeUtil.decodeString("", 6), DecodeUtil.decodeString("", 6), false);
            step = 0;
        } else {
            step += 8;
        }
        if (Integer.parseInt("") != 0) {
            step += 5;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 8), DecodeUtil.decodeString("", 3), null);
            step += 15;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 9), DecodeUtil.decodeString("", 93), null);
            step = 0;
        } else {
            step += 6;
        }
        if (Integer.parseInt("") != 0) {
            step += 8;
        } else {
            // The interval is written only when it ends up positive; see putIntervalPref.
            putIntervalPref(map, edit);
            step += 3;
        }
        if (step != 0) {
            // ViewConstants are updated from the map here, between the interval write and the next
            // string write. They are static values, not preferences, so the commit does not cover
            // them.
            applyViewConstants(map);
            putStringPref(map, edit, DecodeUtil.decodeString("", 70), DecodeUtil.decodeString("", 13), "");
            step = 0;
        } else {
            step += 9;
        }
        if (Integer.parseInt("") != 0) {
            step += 12;
        } else {
            // These two preference names come from OndotConstants.PrefName rather than from
            // decoded strings.
            putStringPref(map, edit, DecodeUtil.decodeString("", 46), OndotConstants.PrefName.PRIMARY_KEY.getName(), null);
            step += 8;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 6), OndotConstants.PrefName.SECONDARY_KEY.getName(), null);
            step = 0;
        } else {
            step += 15;
        }
        if (Integer.parseInt("") != 0) {
            step += 13;
        } else {
            putStringPref(map, edit, DecodeUtil.decodeString("", 3127), DecodeUtil.decodeString("", -63), null);
            step += 4;
        }
        if (step != 0) {
            putStringPref(map, edit, DecodeUtil.decodeString("", 4), DecodeUtil.decodeString("", 23), null);
        }
        if (Integer.parseInt("") == 0) {
            // The default here is the string "29" when the map has no value for this key.
            putStringPref(map, edit, DecodeUtil.decodeString("", 423), DecodeUtil.decodeString("", 78), String.valueOf(29));
        }
        // commit writes synchronously on the calling thread; its boolean result is discarded.
        edit.commit();
    }

    // Stores the map value as a boolean, falling back to the default when the key is absent.
    private static void putBooleanPref(Map<String, Object> map, SharedPreferences.Editor editor, String mapKey, String prefKey, boolean defaultValue) {
        // Any non-null value is converted to text and parsed, so only a case-insensitive "true"
        // yields true. A Boolean object and its string form behave the same.
        editor.putBoolean(prefKey, map.get(mapKey) != null ? Boolean.parseBoolean(String.valueOf(map.get(mapKey))) : defaultValue);
    }

    // Stores the map value as a string, falling back to the default when the key is absent.
    private static void putStringPref(Map<String, Object> map, SharedPreferences.Editor editor, String mapKey, String prefKey, String defaultValue) {
        // Any object is stored through toString, so numbers and booleans are saved in their text
        // form.
        editor.putString(prefKey, map.get(mapKey) != null ? map.get(mapKey).toString() : defaultValue);
    }

    /**
     * Sets up to three static ViewConstants values from the map. Each setter runs only when its
     * key maps to a non-null value, so an absent key leaves the current value unchanged.
     */
    private static void applyViewConstants(Map<String, Object> map) {
        String primaryKey = "";
        if (Integer.parseInt("") == 0) {
            primaryKey = DecodeUtil.decodeString("", 18);
        }
        if (map.get(primaryKey) != null) {
            ViewConstants.setPrimaryValue(map.get(primaryKey).toString());
        }
        String secondaryKey = "";
        if (Integer.parseInt("") == 0) {
            secondaryKey = DecodeUtil.decodeString("", -48);
        }
        if (map.get(secondaryKey) != null) {
            ViewConstants.setSecondaryValue(map.get(secondaryKey).toString());
        }
        String tertiaryKey = "";
        if (Integer.parseInt("") == 0) {
            tertiaryKey = DecodeUtil.decodeString("", 84);
        }
        if (map.get(tertiaryKey) != null) {
            ViewConstants.setTertiaryValue(map.get(tertiaryKey).toString());
        }
    }

    // Stores a positive interval in milliseconds; values above 600 are reduced by 600 first.
    private static void putIntervalPref(Map<String, Object> map, SharedPreferences.Editor editor) {
        if (map.get(DecodeUtil.decodeString("", 2115)) != null) {
            // The map must hold an Integer under this key; a value of any other type fails the
            // cast.
            int interval = (Integer) map.get(DecodeUtil.decodeString("", 5));
            // Example: 45 becomes 45000. 700 becomes 100 and then 100000. 600 is not reduced and
            // becomes 600000. Zero and negative values skip the scaling and are then not stored.
            // Very large inputs overflow int in the multiplication and can turn negative, in which
            // case nothing is written.
            if (interval > 0) {
                if (interval > 600) {
                    interval -= 600;
                }
                interval *= 1000;
            }
            if (interval > 0) {
                editor.putInt(DecodeUtil.decodeString("", 5), interval);
            }
        }
    }
}
