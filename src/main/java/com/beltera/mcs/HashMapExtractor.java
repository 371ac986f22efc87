package com.beltera.mcs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class HashMapExtractor {
    /**
     * Converts {@code data} to a list and returns its last element as a HashMap.
     * <p>
     * If {@code data} is an array it is converted with {@link Arrays#asList}; if it's
     * a Collection it is copied into an ArrayList; otherwise returns null.
     * </p>
     *
     * @param data Arbitrary object (array, Collection or any object).
     * @return last element cast to HashMap<String,Object> or null if empty/unsupported.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> lastMapOf(Object data) {
        List<?> list = null;

        if (data != null && data.getClass().isArray()) {
            // Arrays.asList works on Object[] only; for primitives we'd need conversion.
            list = Arrays.asList((Object[]) data);
        } else if (data instanceof Collection) {
            list = new ArrayList<>((Collection<?>) data);
        }

        HashMap<String, Object> lastMap = null;
        if (list != null) {
            for (Object obj : list) {
                lastMap = (HashMap<String, Object>) obj;
            }
        }
        return lastMap;
    }
}
