/*
 * Sends card actions, chosen by method name, to a dataStore call, after showing a loading dialog.
 * Each call gets getFilterAction(), the activity and this object as the listener. Replies arrive
 * through the listener overrides, which each call dismissDcsDialog and then pass the result to
 * callback. Every method casts the activity to BaseActivity2, so any other Activity throws
 * ClassCastException.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusController$IOException;

import java.util.Map;

public class CardActionHandler extends SessionPresenter {
    public CardActionHandler(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decodeString("", -1));
    }

    @Override
    public void handleRequest(String method, Map<String, Object> params) {
        ((com.beltera.mcs.views.BaseActivity2) activity).showLoadingDialog(activity);
        // Names are compared ignoring case and the first match wins; an unmatched name makes no
        // dataStore call, and a null name throws NullPointerException.
        if(method.equalsIgnoreCase(StringDecryptor.decrypt(1829, ""))) {
            dataStore.reportWithActivityAlt(getFilterAction(), activity, this, params);
        } else if(method.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))) {
            dataStore.reportWithActivity2(getFilterAction(), activity, this, params);
        } else if(method.equalsIgnoreCase(StringDecryptor.decrypt(189, ""))) {
            dataStore.sendSignalH(getFilterAction(), (Context) activity, (ResponseListener) this, params);
        } else if(method.equalsIgnoreCase(StringDecryptor.decrypt(961, ""))) {
            dataStore.sendActivityEvent(getFilterAction(), activity, this, params);
        }
    }

    @Override
    public void onUpdateComplete(String statusMessage) {
        ((com.beltera.mcs.views.BaseActivity2) activity).dismissDcsDialog();
        // The status message is dropped, and callback receives null.
        callback.onUpdateComplete(null);
    }

    @Override
    public void onError(int status, String statusMessage) {
        // A LostCardStatusController$IOException from the dismissal or the callback is caught and
        // ignored; status and statusMessage are never passed on.
        try {
            ((com.beltera.mcs.views.BaseActivity2) activity).dismissDcsDialog();
            callback.onError();
        } catch (LostCardStatusController$IOException io){
        }
    }

    @Override
    public void onResponse(Map<String, Object> object) {
        ((com.beltera.mcs.views.BaseActivity2) activity).dismissDcsDialog();
        callback.onData(object);
    }

    @Override
    public void notifyUpdateComplete() {
        ((com.beltera.mcs.views.BaseActivity2) activity).dismissDcsDialog();
        callback.onUpdateComplete(null);
    }
}
