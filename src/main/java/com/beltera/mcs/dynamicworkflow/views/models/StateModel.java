/*
 * Plain serializable bean for one workflow state: its id, name and token, its page title and
 * description, the parameters the page shows, and several string fields that travel with it.
 * Nothing is computed or checked here, and each getter returns the stored field as it is. Any
 * field that is not set stays null, except operationCompleted, which starts as false.
 * DynamicPopupDialogFragment reads the title and description of an instance passed through
 * fragment arguments.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import java.io.Serializable;
import java.util.List;

/**
 * A workflow state as a form page shows it.
 */
public class StateModel implements Serializable {
    /**
     * Boxed, so an unset id is null rather than 0, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer stateId;
    private String stateName;
    private String stateToken;
    private String description;
    /**
     * Primitive, so it is false until set, unlike the other fields, which start as null.
     */
    private boolean operationCompleted;
    private String parameterOrder;
    private String pageReference;
    private String pageTitle;
    /**
     * Serializing the state includes this list only if the list object itself is serializable; its
     * StateParameterModel elements are.
     */
    private List<StateParameterModel> stateParameterList;
    private String cardReferenceId;
    private String optionalParam;
    private String finalStatus;
    private String maskedMail;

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

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public String getParameterOrder() {
        return parameterOrder;
    }

    public void setParameterOrder(String parameterOrder) {
        this.parameterOrder = parameterOrder;
    }

    public String getPageReference() {
        return pageReference;
    }

    public void setPageReference(String pageReference) {
        this.pageReference = pageReference;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Returns the stored list itself, so changes made through it change this state; it may be
     * null.
     */
    public List<StateParameterModel> getStateParameterList() {
        return stateParameterList;
    }

    public void setStateParameterList(List<StateParameterModel> stateParameterList) {
        this.stateParameterList = stateParameterList;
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

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getMaskedMail() {
        return maskedMail;
    }

    public void setMaskedMail(String maskedMail) {
        this.maskedMail = maskedMail;
    }
}
