/*
 * Callbacks for workflow success, either kind of error, and reaching a named next state.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.util.Map;

public interface WorkflowCallback
{
    void onResponse(Map<String, Object> model);

    void onError(McsApiResponse<?> error);

    void onError(int code, String msg);

    void progressedToNextState(String state);
}
