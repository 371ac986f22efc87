package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import java.util.List;
import java.util.Map;

/**
 * Where a parameter's possible values come from, read from the parameter's value: a catalog asset
 * (by name), options given in place, or values made at run time; and the parameter that the chosen
 * value is copied to.
 */
public class StateParameterValuesInfo {

    public enum ValueType {
        ASSET, DYNAMIC, PASSWORD_CHECKLIST, OPTIONS;

        /** @return the value type with this name (any case), or null */
        public static ValueType get(String type) {
            for (ValueType value : values()) {
                if (value.name().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            return null;
        }
    }

    private String type;
    private String name;
    private List<Object> options;
    private int targetParamId = -1;

    /** @return the values info held in the map (keys type, name, options, targetParamId), or null */
    public static StateParameterValuesInfo create(Map<String, Object> map) {
        if (map == null || !(map.get("type") instanceof String)) {
            return null;
        }
        StateParameterValuesInfo info = new StateParameterValuesInfo();
        info.type = (String) map.get("type");
        info.name = map.get("name") instanceof String ? (String) map.get("name") : null;
        info.options = map.get("options") instanceof List ? (List<Object>) map.get("options") : null;
        if (map.get("targetParamId") instanceof Number) {
            info.targetParamId = ((Number) map.get("targetParamId")).intValue();
        }
        return info;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<Object> getOptions() {
        return options;
    }

    public int getTargetParamId() {
        return targetParamId;
    }
}
