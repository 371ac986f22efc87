package com.beltera.mcs.views.clicktocall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;

import java.util.List;

/**
 * Click to call: whether the feature is on for cards or controls, the call-back entry of a card, and the call that
 * waits on the phone permission (placed when it is granted, dropped when it is refused).
 */
public class ClickToCallManager {

    public enum FEATURE_TYPE {
        CARD,
        CONTROLS
    }

    /** A screen that can ask the user for the phone permission. */
    public interface ClickToCallListener {
        void askForPermission();
    }

    private static ClickToCallManager instance;

    private Context pendingContext;
    private String pendingNumber;
    private ClickToCallListener listener;

    public static synchronized ClickToCallManager getInstance() {
        if (instance == null) {
            instance = new ClickToCallManager();
        }
        return instance;
    }

    public boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.app_clickToCall_enabled);
    }

    public boolean isFeatureEnabled(Context context, FEATURE_TYPE type) {
        return isEnabled(context) && context.getResources().getBoolean(type == FEATURE_TYPE.CARD
                ? R.bool.app_clickToCall_card_enabled : R.bool.app_clickToCall_controls_enabled);
    }

    /** @return whether a call-back number is set up for the feature */
    public boolean isFeatureConfigured(Context context, List<ClickToCallModel> models, FEATURE_TYPE type) {
        return !context.getString(R.string.app_clickToCall_number).isEmpty();
    }

    /** @return the card's call-back entry among the models, or null */
    public ClickToCallModel findModel(String cardId, List<ClickToCallModel> models) {
        if (cardId == null || models == null) {
            return null;
        }
        for (ClickToCallModel model : models) {
            if (model != null && cardId.equals(model.getCallBackId())) {
                return model;
            }
        }
        return null;
    }

    /** @return the call-back id the feature calls for the entry, or null */
    public String getFeature(ClickToCallModel model, FEATURE_TYPE type) {
        return model == null ? null : model.getCallBackId();
    }

    /** Keeps a call until the phone permission is answered and asks the screen for it. */
    public void requestCall(Context context, String number, ClickToCallListener listener) {
        this.pendingContext = context.getApplicationContext();
        this.pendingNumber = number;
        this.listener = listener;
        listener.askForPermission();
    }

    public boolean hasPendingCall(Context context) {
        return pendingNumber != null;
    }

    public void onGranted() {
        if (pendingNumber != null) {
            pendingContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingNumber))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        pendingNumber = null;
        listener = null;
    }

    public void onDenied() {
        pendingNumber = null;
        listener = null;
    }

    /** The user refused once: the screen asks again, with its reason. */
    public void onRationale() {
        if (pendingNumber != null && listener != null) {
            listener.askForPermission();
        }
    }
}
