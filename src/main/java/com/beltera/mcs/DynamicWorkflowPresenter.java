package com.beltera.mcs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

import java.util.Map;

/**
 * Sends a workflow page's state, with the values entered, on through the running workflow (FlowController), whose
 * answer opens the next page; it tells the page's screen how that went.
 */
public class DynamicWorkflowPresenter implements WorkflowCallback {

    private final Activity activity;
    private final ActivityCallback callback;

    public DynamicWorkflowPresenter(Activity activity, ActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Submits the state; with no workflow running there is nothing to go on with, and the screen goes back. */
    public void submit(StateModel stateModel) {
        if (!FlowController.isActive()) {
            callback.onBack();
            return;
        }
        callback.showLoading();
        FlowController.create((FragmentActivity) activity, this).start(stateModel);
    }

    @Override
    public void onResponse(Map<String, Object> model) {
        callback.onPageReady();
    }

    @Override
    public void onError(McsApiResponse<?> error) {
        callback.onRetry();
    }

    @Override
    public void onError(int code, String msg) {
        callback.onRetry();
    }

    @Override
    public void progressedToNextState(String state) {
    }
}
