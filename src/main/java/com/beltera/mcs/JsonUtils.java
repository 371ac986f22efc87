/*
 * Converts org.json trees into plain Java maps and lists, and parses JSON text into a map with
 * Jackson. toMap, toList and convertJsonValue call each other recursively, so nested objects and
 * arrays are converted at every depth.
 */
package com.beltera.mcs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.utils.JsonConversionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        try {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                // Each value goes through convertJsonValue, so a nested object becomes a HashMap
                // and the original key order is not kept.
                Object value = jsonObject.get(key);

                map.put(key, convertJsonValue(value));
            }
            return map;
        } catch (JsonConversionException e) {
            return null;
        }
    }

    public static List toList(JSONArray array) throws JSONException {
        try {
            List list = new ArrayList();
            for(int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                list.add(convertJsonValue(value));
            }
            return list;
        } catch (JsonConversionException e) {
            return null;
        }
    }

    /**
     * JSONObject.NULL becomes Java null, and other scalars are returned unchanged. Example:
     * {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}.
     */
    private static Object convertJsonValue(Object value) throws JSONException {
        try {
            if(value == JSONObject.NULL) {
                value = null;
            } else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            return value;

        } catch (JsonConversionException e) {
            return null;
        }
    }

    public static Map<String, Object> parseJsonToMap(String jsonResponse) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // getBytes uses the platform default charset, and a null response throws before any
        // parsing happens.
        JsonNode rootNode = objectMapper.readTree(jsonResponse.getBytes());
        // Jackson turns nested objects into LinkedHashMap and arrays into ArrayList. JSON text
        // whose root is not an object makes convertValue fail.
        Map<String, Object> map = objectMapper.convertValue(rootNode, Map.class);
        return map;
    }
}
