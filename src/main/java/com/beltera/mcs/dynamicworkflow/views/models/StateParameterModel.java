/*
 * Serializable bean for one parameter of a workflow state, typed as a DynamicViewModel. Widgets
 * such as CustomSpinnerView, DataLabelFields and InfoLabelField read displayLabel, value and
 * validPossibleValues from it. Its flags come in two kinds: boxed Boolean fields that can be null,
 * and primitive ones that start as false or 0. shouldValidateLength is its only computed member.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;

import java.io.Serializable;
import java.util.List;

/**
 * A workflow state parameter as the form shows it: one field, label, button or list.
 */
public class StateParameterModel implements DynamicViewModel, Serializable {
    private Integer stateParamId;
    private String stateParamKey;
    private String paramType;
    private String displayLabel;
    private String helpText;
    /**
     * Boxed and null when there is no limit; shouldValidateLength treats null, and any value of 0
     * or below, as no limit.
     */
    private Integer minLength;
    private Integer maxLength;
    /**
     * isHasDefaultValue and isOptionalField return the boxed value, so a null field unboxed in a
     * condition throws NullPointerException; setOptional on the widgets maps null to false.
     */
    private Boolean hasDefaultValue;
    private List<ValueItem> validPossibleValues;
    private Boolean optionalField;
    /**
     * Untyped: the widgets show it through its string form.
     */
    private Object value;
    private boolean assignValueToTarget;
    /**
     * Primitive, so an unset target is 0.
     */
    private int targetParamId;
    private String optionalValue;

    public Integer getStateParamId() {
        return stateParamId;
    }

    public void setStateParamId(Integer stateParamId) {
        this.stateParamId = stateParamId;
    }

    public String getStateParamKey() {
        return stateParamKey;
    }

    public void setStateParamKey(String stateParamKey) {
        this.stateParamKey = stateParamKey;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Boolean isHasDefaultValue() {
        return hasDefaultValue;
    }

    public void setHasDefaultValue(Boolean hasDefaultValue) {
        this.hasDefaultValue = hasDefaultValue;
    }

    public List<ValueItem> getValidPossibleValues() {
        // Returned as stored and possibly null; CustomSpinnerView checks for null before
        // iterating.
        return validPossibleValues;
    }

    public void setValidPossibleValues(List<ValueItem> validPossibleValues) {
        this.validPossibleValues = validPossibleValues;
    }

    public Boolean isOptionalField() {
        return optionalField;
    }

    public void setOptionalField(Boolean optionalField) {
        this.optionalField = optionalField;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isAssignValueToTarget() {
        return assignValueToTarget;
    }

    public void setAssignValueToTarget(boolean assignValueToTarget) {
        this.assignValueToTarget = assignValueToTarget;
    }

    public int getTargetParamId() {
        return targetParamId;
    }

    public void setTargetParamId(int targetParamId) {
        this.targetParamId = targetParamId;
    }

    public String getOptionalValue() {
        return optionalValue;
    }

    public void setOptionalValue(String optionalValue) {
        this.optionalValue = optionalValue;
    }

    /** @return whether the field's length is to be checked: it has a minimum or a maximum length */
    public boolean shouldValidateLength() {
        // Example: minLength null with maxLength 10 gives true; minLength 0 with maxLength null
        // gives false, as does -1 for either.
        return (minLength != null && minLength > 0) || (maxLength != null && maxLength > 0);
    }
}
