/*
 * Process-wide singleton whose exitFlow asks CardInfoLoader for a response. On success it hides
 * the caller's loading view, resets CardIssuanceManager and finishes the activity. On error it
 * hides the loading view and shows the error dialog without finishing, so the journey stays as it
 * was.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

import android.app.Activity;

import com.beltera.mcs.CardInfoLoader;
import com.beltera.mcs.DcsFlowListener;
import com.beltera.mcs.DcsResponseCallback;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

/**
 * Leaves the issuance journey at the user's wish: the application is discarded at the server (CardInfoLoader), the
 * journey is reset and the screen closes.
 */
public class DcsFlowManager {

    private static DcsFlowManager instance;

    public static synchronized DcsFlowManager getInstance() {
        if (instance == null) {
            instance = new DcsFlowManager();
        }
        return instance;
    }

    public void exitFlow(Activity activity, DcsFlowListener listener) {
        // The listener must not be null, since both outcomes call hideLoading on it first.
        new CardInfoLoader().loadCardInfo(activity, new DcsResponseCallback() {
            @Override
            public void onDcsResponse(BaseDcsResponse dcsResponse) {
                listener.hideLoading();
                CardIssuanceManager.getInstance().reset();
                activity.finish();
            }

            @Override
            public void onDcsError(ErrorType errorType, String apiEndpoint) {
                listener.hideLoading();
                // The second string from the loader is passed as the dialog's message.
                CardIssuanceManager.getInstance().showDcsError(activity, errorType, apiEndpoint, false);
            }
        });
    }
}
