/*
 * Typed lookups in a String-keyed map. Each returns the entry only when the map exists and the
 * entry has the requested type, and otherwise falls back to a fixed default instead of throwing.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.data.utils.MapAccessException;

import java.util.Map;

//This class is used to avoid null pointer exception and data null check
//and required data type in java.
public class MapValues {

    public static Boolean getBoolean(Map<String, Object> map, String key) {
        try {
            // A null map, a missing key or a non-Boolean entry gives false, not null; for example,
            // {"k": "true"} gives false because a String is not a Boolean.
            boolean flag = (map != null && map.get(key) instanceof Boolean);

            return flag ? (boolean) map.get(key) : flag;

        } catch (MapAccessException me) {
            return null;
        }
    }

    public static Integer getInteger(Map<String, Object> map, String key) {
        try {
            // A null map or a non-Integer entry, such as a Long 5, yields 0, so a caller cannot
            // tell it apart from a stored zero.
            int val = (map != null && map.get(key) instanceof Integer) ? (int) map.get(key) : 0;

            return val;
        } catch (MapAccessException me) {
            return null;
        }
    }

    public static Object getObject(Map<String, Object> map, String key) {
        return (map != null) ? map.get(key) : null;
    }

    public static String getString(Map<String, Object> map, String key) {
        String val = null;
        try {
            val = (map != null && map.get(key) instanceof String) ? (String) map.get(key) : null;
        } catch (MapAccessException me) {}

        return val;
    }
}
