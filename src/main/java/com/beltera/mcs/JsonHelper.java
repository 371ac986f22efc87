/*
 * Converts between JSON text, maps and typed McsApiResponse objects with Jackson, creating a fresh
 * ObjectMapper on every call. The reading methods ignore unknown properties. Parse and write
 * failures come back as null rather than exceptions, so every caller must null-check.
 * parseResponse serializes a map to JSON and reads it back so that Jackson can bind it to a
 * generic response type.
 */
package com.beltera.mcs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonUtils$ParseException;

import java.io.IOException;
import java.util.Map;

/**
 * Description: MCS: JsonHelper
 */
public class JsonHelper {
    public static Map<String, Object> parseMap(String jsonString) {
        Map<String, Object> jsonMap;
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // getBytes uses the platform default charset, and a null jsonString throws
            // NullPointerException here, which is not caught.
            JsonNode tree = objectMapper.readTree(jsonString.getBytes());
            // Produces nested maps, lists, strings, numbers and booleans. A top-level JSON array
            // or scalar cannot become a Map, so it throws IllegalArgumentException, which ends up
            // as a null result.
            jsonMap = objectMapper.convertValue(tree, Map.class);

        } catch (IOException | IllegalArgumentException ex) {
            jsonMap = null;
        }
        return jsonMap;
    }

    public static Map<String, String> parseStringMap(String jsonString) {
        Map<String, String> jsonMap;
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            JsonNode jsonNode = objectMapper.readTree(jsonString.getBytes());
            // Values keep the types Jackson produces and the String value type is not checked
            // here, so a numeric value only fails when a caller reads it as String.
            jsonMap = objectMapper.convertValue(jsonNode, Map.class);

        } catch (IOException | IllegalArgumentException ex) {
            jsonMap = null;
        }
        return jsonMap;
    }

    public static String toJson(Object object) {
        String jsonString;
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Null is returned when the object cannot be serialized.
            jsonString = mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            jsonString = null;
        }
        return jsonString;
    }
    /**
     * Parse a {@code Map<String, Object>} response body into a generic McsApiResponse with a
     * parameterized payload type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static McsApiResponse<?> parseResponse(
            Map<String, Object> body,
            Class<? extends McsApiResponse> responseClass,
            Class<?> payloadClass
    ) {
        // A null body gives a null result without creating any mapper.
        if (body == null) return null;

        ObjectMapper mapper = newMapper();

        String json;
        try {
            // Writing the map out as text lets the read below apply full typed binding instead of
            // working on raw maps.
            json = mapper.writeValueAsString(body);
        } catch (JsonProcessingException e) {
            return null;
        }
        if (json == null) return null;

        // For example, passing McsApiResponse.class and a payload class X builds
        // McsApiResponse<X>, so the payload is bound as X rather than left as a map.
        JavaType type = mapper.getTypeFactory().constructParametricType(responseClass, payloadClass);
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a mapper that skips unknown properties, so extra fields in a response body do not
     * fail the read.
     */
    private static ObjectMapper newMapper() {
        try {
            final ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper;
        } catch (JsonUtils$ParseException e) {
            return null;
        }
    }
}
