/*
 * Wraps a vector's contents as a JSONArray under a single key in a new map. If parsing fails, the
 * map comes back empty instead of throwing.
 */
package com.beltera.mcs;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonMapUtils {

    public static Map<String, Object> toJsonMap(Vector<String> values){
        Map<String, Object> jsonMap = new HashMap<>();
        try {
            // Vector.toString gives bracketed, comma-separated text, which is then parsed into a
            // JSONArray.
            jsonMap.put(StringDecryptor.decrypt(165, ""), new JSONArray(values.toString()));
        } catch (JSONException e) {
            // FALL THROUGH
        }
        return jsonMap;
    }

}
