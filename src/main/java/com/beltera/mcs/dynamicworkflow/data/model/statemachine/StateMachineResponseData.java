package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import java.util.Map;

/**
 * One state-machine transition in a server reply: whether the operation completed, the next
 * state's id and parameter values, and the final status.
 */
public class StateMachineResponseData {
    private boolean operationCompleted;
    private int nextStateId;
    private Map<String, Object> nextStateParams;
    private String finalStatus;

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public int getNextStateId() {
        return nextStateId;
    }

    public void setNextStateId(int nextStateId) {
        this.nextStateId = nextStateId;
    }

    public Map<String, Object> getNextStateParams() {
        return nextStateParams;
    }

    public void setNextStateParams(Map<String, Object> nextStateParams) {
        this.nextStateParams = nextStateParams;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }
}
