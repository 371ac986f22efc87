/*
 * Bean for one workflow state and its parameters. Most accessors pass values through, but
 * parameterOrder is set as a comma-separated string and read back as a list of tokens. Boxed and
 * object fields stay null and the boolean stays false when nothing sets them.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.DataParsingUtils;

import java.util.List;
import java.util.Map;

/**
 * A workflow state as the state machine describes it, with its parameters.
 */
public class State {
    /**
     * A boxed Integer, so callers must allow for null before unboxing.
     */
    private Integer stateId;
    private String stateName;
    private String stateToken;
    private String description;
    /**
     * Holds the tokens made by setParameterOrder, not the raw string, so the getter and setter
     * take different types.
     */
    private List<String> parameterOrder;
    private String pageTitle;
    private String pageReference;
    /**
     * The state's parameters, in whatever order they were set; parameterOrder is kept apart from
     * this list.
     */
    private List<StateParameter> stateParameterList;
    /**
     * Defaults to false when no value is set.
     */
    private boolean operationCompleted;
    private String finalStatus;
    private String cardReferenceId;
    private String optionalParam;
    /**
     * Raw values under string keys; this class does no conversion or type check on them.
     */
    private Map<String, Object> additionalInfo;

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateToken() {
        return stateToken;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getParameterOrder() {
        return parameterOrder;
    }

    /** Takes the parameter ids in display order, separated by commas. */
    public void setParameterOrder(String parameterOrder) {
        // Null is kept as null and never reaches the tokenizer; any other string, an empty one
        // included, goes to DataParsingUtils.tokenize with a comma as delimiter.
        this.parameterOrder = parameterOrder == null ? null : DataParsingUtils.tokenize(parameterOrder, ",");
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageReference() {
        return pageReference;
    }

    public void setPageReference(String pageReference) {
        this.pageReference = pageReference;
    }

    public List<StateParameter> getStateParameterList() {
        return stateParameterList;
    }

    public void setStateParameterList(List<StateParameter> stateParameterList) {
        this.stateParameterList = stateParameterList;
    }

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getOptionalParam() {
        return optionalParam;
    }

    public void setOptionalParam(String optionalParam) {
        this.optionalParam = optionalParam;
    }

    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
