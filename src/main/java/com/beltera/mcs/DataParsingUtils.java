/*
 * Turns loosely typed data, such as maps and lists, into the workflow model objects State,
 * StateParameter and ValueItem, and splits strings into tokens. Every converter first checks that
 * its input is a Map. toState and toStateParameter also need one key to be present before they
 * build anything. Each converter then copies only the fields whose keys the map holds, reading
 * them through the typed getters of MapValues. toValueItems and toSortedValueItems both pass each
 * map through the private toValueItem and then sort the results by display order. All methods are
 * static and share no state.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.data.utils.DataConversionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DataParsingUtils {

    /**
     * StringTokenizer treats each character of delimiter as a separate delimiter and drops empty
     * tokens, so "a,,b" with "," gives [a, b]. A null data or delimiter, or empty data, gives an
     * empty list, never null.
     */
    public static List<String> tokenize(String data, String delimiter) {
        List<String> dataList = new ArrayList<>();
        if (data != null && delimiter != null) {
            StringTokenizer dataTokenizer = new StringTokenizer(data, delimiter);
            while (dataTokenizer.hasMoreTokens()) {
                dataList.add(dataTokenizer.nextToken());
            }
        }
        return dataList;
    }

    /**
     * Returns null when object is not a Map or lacks the key checked first. Otherwise the result
     * always has its id set, and every other field is set only when its key is present, so absent
     * keys leave StateParameter's own defaults.
     */
    public static StateParameter toStateParameter(Object object) {
        StateParameter stateParameter = null;
        if (object instanceof Map) {
            Map stateObj = (Map) object;
            if (stateObj.containsKey(DistributedQueueMonitor.decode(6, ""))) {
                stateParameter = new StateParameter();
                // The id is read without a presence check because the guard key above has already
                // decided that a StateParameter is built.
                stateParameter.setStateParamId(MapValues.getInteger(stateObj, DistributedQueueMonitor.decode(5, "")));
                if (stateObj.containsKey(DistributedQueueMonitor.decode(108, ""))) {
                    stateParameter.setStateParamKey(MapValues.getString(stateObj, DistributedQueueMonitor.decode(138, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(1225, ""))) {
                    stateParameter.setParamType(MapValues.getString(stateObj, DistributedQueueMonitor.decode(6, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(4, ""))) {
                    stateParameter.setDisplayLabel(MapValues.getString(stateObj, DistributedQueueMonitor.decode(7, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(53, ""))) {
                    stateParameter.setHelpText(MapValues.getString(stateObj, DistributedQueueMonitor.decode(89, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(-5, ""))) {
                    stateParameter.setMinLength(MapValues.getInteger(stateObj, DistributedQueueMonitor.decode(819, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(1961, ""))) {
                    stateParameter.setMaxLength(MapValues.getInteger(stateObj, DistributedQueueMonitor.decode(-39, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(585, ""))) {
                    stateParameter.setHasDefaultValue(MapValues.getBoolean(stateObj, DistributedQueueMonitor.decode(18, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(2, ""))) {
                    // The possible values are stored as the raw object from the map, with no
                    // conversion, so a nested list or map passes through unchanged.
                    stateParameter.setValidPossibleValues(stateObj.get(DistributedQueueMonitor.decode(5, "")));
                }
                if (stateObj.containsKey(DistributedQueueMonitor.decode(15, ""))) {
                    stateParameter.setOptionalField(MapValues.getBoolean(stateObj, DistributedQueueMonitor.decode(4, "")));
                }
            }
        }

        return stateParameter;
    }

    /**
     * Same pattern as toStateParameter: null for a non-Map or a missing guard key, otherwise a
     * State with its id always set and the other fields copied only when their keys are present.
     */
    public static State toState(Object object) {
        State state = null;
        if (object instanceof Map) {
            Map stateObj = (Map) object;
            if (stateObj.containsKey(XorStringDecoder.decodeString("",183))) {
                state = new State();
                state.setStateId(MapValues.getInteger(stateObj, XorStringDecoder.decodeString("",4)));
                if (stateObj.containsKey(XorStringDecoder.decodeString("",-51))) {
                    state.setStateName(MapValues.getString(stateObj, XorStringDecoder.decodeString("",1539)));
                }
                if (stateObj.containsKey(XorStringDecoder.decodeString("",1305))) {
                    state.setStateToken(MapValues.getString(stateObj, XorStringDecoder.decodeString("",5)));
                }
                if (stateObj.containsKey(XorStringDecoder.decodeString("",32))) {
                    state.setDescription(MapValues.getString(stateObj, XorStringDecoder.decodeString("",3)));
                }
                if (stateObj.containsKey(XorStringDecoder.decodeString("",40))) {
                    state.setParameterOrder(MapValues.getString(stateObj, XorStringDecoder.decodeString("",4)));
                }
                if (stateObj.containsKey(XorStringDecoder.decodeString("",76))) {
                    state.setPageTitle(MapValues.getString(stateObj, XorStringDecoder.decodeString("",118)));
                }
                if (stateObj.containsKey(XorStringDecoder.decodeString("",8))) {
                    state.setPageReference(MapValues.getString(stateObj, XorStringDecoder.decodeString("",3)));
                }
            }
        }

        return state;
    }

    /**
     * responseObjects must not be null, because the for-each loop dereferences it. Elements that
     * are not maps are skipped silently, so the result can be shorter than the input.
     */
    public static List<ValueItem> toValueItems(List<Object> responseObjects) {
        List<ValueItem> valueItems = new ArrayList<>();
        for (Object responseObject : responseObjects) {
            if (responseObject instanceof Map) {
                ValueItem valueItem = toValueItem((Map<String, Object>) responseObject);
                valueItems.add(valueItem);
            }
        }
        // Items whose display orders are both non-null sort ascending; for example, orders 3 and 1
        // give 3 - 1 = 2, so the item with 1 comes first. If either order is null, or reading it
        // throws ParseException, the pair compares as equal.
        Collections.sort(valueItems, (obj1, obj2) -> {
            try {
                if (obj1.getDisplayOrder() != null && obj2.getDisplayOrder() != null) {
                    return obj1.getDisplayOrder() - obj2.getDisplayOrder();
                }
            } catch (DataConversionUtils.ParseException pe) {
                // Do nothing
            }
            return 0;
        });
        return valueItems;
    }

    /**
     * Always returns a new ValueItem, never null. A map holding none of the checked keys yields an
     * item with every field left at ValueItem's defaults. The map itself must be non-null, since
     * containsKey is called on it.
     */
    private static ValueItem toValueItem(Map<String, Object> mappedResponse) {
        ValueItem valueItem = new ValueItem();
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",3))) {
            // Each field is guarded by containsKey, so a key that is present with a null value
            // still reaches the setter, while a missing key skips it.
            valueItem.setKey(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",703)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",13))) {
            valueItem.setDisplayLabel(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",11)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",3127))) {
            valueItem.setDisplayOrder(MapValues.getInteger(mappedResponse, XorStringDecoder.decodeString("",50)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",3363))) {
            valueItem.setSubTitle(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",24)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",4))) {
            valueItem.setValue(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",3339)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",87))) {
            valueItem.setUserInputAllowed(MapValues.getBoolean(mappedResponse, XorStringDecoder.decodeString("",6)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",-36))) {
            valueItem.setDisplayValue(MapValues.getBoolean(mappedResponse, XorStringDecoder.decodeString("",1457)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",5))) {
            valueItem.setSelected(MapValues.getBoolean(mappedResponse, XorStringDecoder.decodeString("",129)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",90))) {
            valueItem.setInputType(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",56)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",69))) {
            valueItem.setMinValue(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",4)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",5))) {
            valueItem.setSymbol(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",371)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",45))) {
            valueItem.setStrField1(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",-34)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",123))) {
            valueItem.setStrField2(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",61)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",275))) {
            valueItem.setStrField3(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",141)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",357))) {
            valueItem.setStrField4(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",459)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",-119))) {
            valueItem.setStrField5(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",173)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",-50))) {
            valueItem.setStrField6(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",441)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",110))) {
            valueItem.setStrField7(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",3)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",87))) {
            valueItem.setStrField8(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",2)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",6))) {
            valueItem.setRegex(MapValues.getString(mappedResponse, XorStringDecoder.decodeString("",122)));
        }
        if (mappedResponse.containsKey(XorStringDecoder.decodeString("",1989))) {
            valueItem.setSelectable(MapValues.getBoolean(mappedResponse, XorStringDecoder.decodeString("",285)));
        }
        return valueItem;
    }

    /**
     * Map keys are ignored and only values are used. A Map value becomes one item, and an
     * ArrayList value contributes one item per Map element. Values of any other type, including
     * other List implementations, are skipped. A null argument gives an empty list.
     */
    public static List<ValueItem> toSortedValueItems(Map<String, Object> valueItemList) {
        List<ValueItem> valueItems = new ArrayList<>();
        try {
            if (valueItemList != null) {
                for (Map.Entry<String, Object> matchingValueItemArray : valueItemList.entrySet()) {
                    if (matchingValueItemArray.getValue() instanceof Map) {
                        ValueItem valueItem = toValueItem((Map<String, Object>) matchingValueItemArray.getValue());
                        valueItems.add(valueItem);
                    } else if (matchingValueItemArray.getValue() instanceof ArrayList) {
                        ArrayList<Object> matchingValueItems = (ArrayList<Object>) matchingValueItemArray.getValue();
                        for (Object matchingValueItem : matchingValueItems) {
                            if (matchingValueItem instanceof Map) {
                                ValueItem valueItem = toValueItem((Map<String, Object>) matchingValueItem);
                                valueItems.add(valueItem);
                            }
                        }
                    }
                }
            }

            // Collections.sort is stable, so items that compare equal keep the order in which they
            // were collected. For this method, that order follows the map's entry iteration order.
            Collections.sort(valueItems, (obj1, obj2) -> {
                try {
                    if (obj1.getDisplayOrder() != null && obj2.getDisplayOrder() != null) {
                        return obj1.getDisplayOrder() - obj2.getDisplayOrder();
                    }
                } catch (DataConversionUtils.ParseException pe) {
                    // Do nothing
                }
                return 0;
            });

        } catch (DataConversionUtils.ParseException pe) {
            // Do nothing
            return null;
        }

        return valueItems;
    }

}
