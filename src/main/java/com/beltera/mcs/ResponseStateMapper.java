/*
 * Looks up definitions in CardDataSource to turn state-machine responses into a State. The next
 * state is found by id, and its parameters are built from the response's parameter map. Only
 * parameters the cache defines are kept; each is given a value and they are ordered by the state's
 * parameter order. WorkFlowSettings supplies only the group id used to load stored card summaries.
 */
package com.beltera.mcs;

import com.google.gson.Gson;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowResponseHandler$NullPointerException;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameterValuesInfo;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the next {@link State} snapshot from a state-machine response.
 *
 * Each {@link StateMachineResponseData} entry represents one transition.
 * When the operation is not completed, the next state is resolved as a fresh state.
 * When completed, the next state id (if any) is resolved and finalized with the final status.
 */
public class ResponseStateMapper {

    /**
     * Source of state and parameter definitions, looked up by screen key.
     */
    private CardDataSource cache;
    private WorkFlowSettings config;

    public ResponseStateMapper(CardDataSource cache, WorkFlowSettings config) {
        this.cache = cache;
        this.config = config;
    }

    /**
     * Each response overwrites mapped, so only the last response decides the result. The result is
     * null for null or empty responses or a null screenKey. screenKey is only checked for null;
     * nextScreenKey drives the lookups.
     */
    public State resolveState(List<StateMachineResponseData> responses, String screenKey, String nextScreenKey) {

        State mapped = null;

        if (responses != null) {

            for (StateMachineResponseData response : responses) {

                if (screenKey != null) {
                    // Starts from a bare State holding status and completion. A completed response
                    // with no usable next state still returns this bare State.
                    mapped = applyResponse(null, response);
                    if (response.isOperationCompleted()) {
                        // A completed response moves on only when the next id is positive. If that
                        // state is found, the final status is copied onto it.
                        if (response.getNextStateId() > 0) {
                            State next = createState(nextScreenKey, response);
                            if (next != null) {
                                mapped = applyResponse(next, response);
                            }
                        }
                    } else {
                        // An incomplete response returns the next state itself, which is null when
                        // the cache lacks it.
                        mapped = createState(nextScreenKey, response);
                    }
                }
            }
        }

        return mapped;
    }

    /**
     * Returns null when the state id is not in the cache. Otherwise it attaches the ordered
     * parameters, which may be null, and the completion flag; the final status is not set here.
     */
    private State createState(String screenKey, StateMachineResponseData response) {
        State newState = fetchState(this.cache, response.getNextStateId(), screenKey);

        if (newState != null) {
            List<StateParameter> paramList = buildParameters(this.cache, response.getNextStateParams(), screenKey);
            sortParameters(paramList, newState);
            newState.setStateParameterList(paramList);
            newState.setOperationCompleted(response.isOperationCompleted());
        }

        return newState;
    }

    private void sortParameters(List<StateParameter> paramList, State state) {
        if (paramList != null) {
            // Sorts by where each id, as a string, appears in the state's order; ids not in the
            // order get -1 and come first. Example: order ["7","3"] with params 3, 9, 7 sorts to
            // 9, 7, 3.
            Collections.sort(paramList, (paramA, paramB) -> {
                String paramAIndex = String.valueOf(paramA.getStateParamId());
                String paramBIndex = String.valueOf(paramB.getStateParamId());

                return Integer.compare(state.getParameterOrder().indexOf(paramAIndex), state.getParameterOrder().indexOf(paramBIndex));
            });
        }
    }

    /**
     * Changes the passed State in place, or creates one when it is null.
     */
    private State applyResponse(State target, StateMachineResponseData response) {
        if (target == null) {
            target = new State();
        }
        target.setFinalStatus(response.getFinalStatus());
        target.setOperationCompleted(response.isOperationCompleted());
        return target;
    }

    /**
     * Keeps only response keys that have a definition in the cache's suffix lookup, and drops
     * definitions that don't convert. Returns null when params or the definitions are null, and an
     * empty list when nothing matches.
     */
    private List<StateParameter> buildParameters(CardDataSource cache, Map<String, Object> params, String screenKey) {

        if (cache == null) throw new IllegalArgumentException(XorStringDecoder.decodeString("", 4));

        if (params != null) {
            Map<String, Object> infoMap = cache.getCardsBySuffix(screenKey);

            if (infoMap != null) {
                List<StateParameter> outputList = new ArrayList<>();

                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (infoMap.containsKey(entry.getKey())) {
                        StateParameter stateParameter = DataParsingUtils.toStateParameter(infoMap.get(entry.getKey()));

                        if (stateParameter != null) {
                            applyParameterValue(cache, screenKey, entry, stateParameter);
                            outputList.add(stateParameter);
                        }
                    }
                }
                return outputList;
            }
        }
        return null;
    }

    private void applyParameterValue(CardDataSource cache, String screenKey, Map.Entry<String, Object> entry, StateParameter stateParameter) {
        StateParameterName stateParameterName = StateParameterName.get(stateParameter.getStateParamKey());
        // A card summary takes its value from the stored summary for the configured group, not
        // from the response.
        if (stateParameterName == StateParameterName.CARD_SUMMARY) {
            Object storedObject = cache.loadCardSummary(this.config.getGroupId(), screenKey);
            // Incomplete stored card info is filled from the response value
            if (storedObject instanceof CardSummaryModel && !((CardSummaryModel) storedObject).validateCardInfo()) {
                if (entry.getValue() != null) {
                    try {
                        // The response value is read as JSON through toString; a parse failure
                        // leaves the stored summary unchanged.
                        CardSummaryModel cardSummaryModelData = new Gson().fromJson(entry.getValue().toString(), CardSummaryModel.class);
                        ((CardSummaryModel) storedObject).setCardTypeWithNumber(cardSummaryModelData.getCrdTypeWithNo());
                        ((CardSummaryModel) storedObject).setCardTypeWithNumber1(cardSummaryModelData.getCrdTypeWithNo1());
                        ((CardSummaryModel) storedObject).setUsrName(cardSummaryModelData.getUsername());
                    } catch (Exception e) {
                        // unparsable card summary value is ignored
                    }
                }
            }
            // Set even when the stored object is null or is not a CardSummaryModel.
            stateParameter.setValue(storedObject);
        } else {
            if (entry.getValue() != null) {
                Object value = entry.getValue();
                stateParameter.setValue(value);
                // String values may carry JSON describing allowed values and a target parameter.
                if (value instanceof String) {
                    Map<String, Object> infoMap = JsonHelper.parseMap((String) value);
                    applyValuesInfo(cache, screenKey, stateParameter, infoMap);
                }
            }
        }
    }

    /**
     * Asset types load sorted allowed values from the cache by the info's name. Dynamic and
     * password-checklist types use the info's options, and other types set nothing. A target id of
     * -1 means no target.
     */
    private void applyValuesInfo(CardDataSource cache, String screenKey, StateParameter stateParameter, Map<String, Object> infoMap) {
        if (infoMap != null) {
            StateParameterValuesInfo valueInfo = StateParameterValuesInfo.create(infoMap);

            if (valueInfo != null) {
                StateParameterValuesInfo.ValueType valueType = StateParameterValuesInfo.ValueType.get(valueInfo.getType());

                if (StateParameterValuesInfo.ValueType.DYNAMIC != valueType && StateParameterValuesInfo.ValueType.PASSWORD_CHECKLIST != valueType) {
                    if (StateParameterValuesInfo.ValueType.ASSET == valueType) {
                        Map<String, Object> assetsMap = cache.getCardsFor(valueInfo.getName(), screenKey);
                        stateParameter.setValidPossibleValues(DataParsingUtils.toSortedValueItems(assetsMap));
                        if (valueInfo.getTargetParamId() != -1) {
                            stateParameter.setAssignValueToTarget(true);
                            stateParameter.setTargetParamId(valueInfo.getTargetParamId());
                        }
                    }
                } else {
                    if (valueInfo.getOptions() != null) {
                        stateParameter.setValidPossibleValues(DataParsingUtils.toValueItems(valueInfo.getOptions()));
                    }

                    if (valueInfo.getTargetParamId() != -1) {
                        stateParameter.setAssignValueToTarget(true);
                        stateParameter.setTargetParamId(valueInfo.getTargetParamId());
                    }
                }
            }
        }
    }

    /**
     * Looks up the definition under the id as a decimal string, so id 12 is found under key "12".
     * Entries that aren't maps and the caught exception give null.
     */
    private State fetchState(CardDataSource cache, int stateId, String screenKey) {
        if (cache == null) return null;

        State foundState = null;

        try {
            Map<String, Object> infoMap = cache.getCardsByPrefix(screenKey);
            if (infoMap != null && infoMap.containsKey(String.valueOf(stateId))) {
                Object stateObj = infoMap.get(String.valueOf(stateId));
                if (stateObj instanceof Map) {
                    foundState = DataParsingUtils.toState(stateObj);
                }
            }
        } catch (WorkFlowResponseHandler$NullPointerException e) {
        }

        return foundState;
    }

    /**
     * Delegates to JsonHelper and returns null if the handler exception is thrown.
     */
    public McsApiResponse<?> parseResponse(Map<String, Object> infoMap, Class<? extends McsApiResponse> classType, Class<?> payloadType) {
        try {
            return JsonHelper.parseResponse(infoMap, classType, payloadType);
        } catch (WorkFlowResponseHandler$NullPointerException e) {
            return null;
        }
    }
}
