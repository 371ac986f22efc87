/*
 * Base for presenters that relay request results to ApplicationCallbacks: onResponse, onError and
 * onMessage map to the callback's onData, onError and onUpdateComplete. Each instance keeps a
 * filter action. It serves both as the action of its broadcast receiver's IntentFilter and as the
 * value subclasses pass along with their requests. When a matching broadcast arrives, the receiver
 * logs it and tells the callback the update finished, passing a null message. Subclasses implement
 * handleRequest to start work for an event, and they pair registerSessionReceiver with
 * unregisterSessionReceiver around the activity's lifetime.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.beltera.mcs.controller.BaseViewController$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.HashMap;
import java.util.Map;

public abstract class SessionPresenter implements ResponseListener {
    protected ApplicationCallbacks callback;
    protected Activity activity;
    protected UpdateStateNotifier requestHandler;
    protected EventReporter dataStore;
    protected ErrorLogger errorLogger = new ErrorLogger();
    /**
     * Field initializers run before the constructor body, so this value is replaced by
     * filterAction as soon as construction finishes.
     */
    private String receiverAction = StringDecryptor.decrypt(-43, "");

    public SessionPresenter(Activity activity, ApplicationCallbacks callback, String filterAction) {
        this.callback = callback;
        this.activity = activity;
        this.receiverAction = filterAction;
        // Each presenter gets its own notifier, starting at state 0; subclasses advance it, for
        // example to 1 in PaymentSessionPresenter.
        this.requestHandler = new UpdateStateNotifier(callback, (short) 0);
        dataStore = EventReporter.getInstance();
    }

    @Override
    public void onMessage(String message) {
        // Delegates to an overridable method, so a subclass that overrides onUpdateComplete also
        // changes where messages go.
        onUpdateComplete(message);
    }

    public void onUpdateComplete(String message) {
        try {
            this.callback.onUpdateComplete(message);
        } catch (BaseViewController$NullPointerException ignored) {
        }
    }

    public abstract void handleRequest(String eventType, Map<String, Object> data);

    public String getFilterAction() {
        return receiverAction;
    }

    /**
     * Anonymous inner class, so it keeps a reference to the presenter and reads receiverAction
     * when a broadcast is delivered.
     */
    BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            errorLogger.log(
                    receiverAction + StringDecryptor.decrypt(3, ""),
                    StringDecryptor.decrypt(5, ""));
            notifyUpdateComplete();
        }
    };

    public void unregisterSessionReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch absorbs that on a repeated or early call.
            this.activity.unregisterReceiver(sessionReceiver);
        } catch (Exception ignored) {
        }
    }

    public void registerSessionReceiver() {
        IntentFilter intentFilter = new IntentFilter(receiverAction);
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, and the permission built from
        // the package name further limits senders; the scheduler is null, so onReceive runs on the
        // main thread.
        activity.registerReceiver(sessionReceiver, intentFilter, activity.getPackageName() + XorStringDecoder.decodeString("", 129), null, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onError(int responseType, String errorCode) {
        try {
            // responseType and errorCode are dropped, so the callback only learns that some error
            // happened.
            this.callback.onError();
        } catch (BaseViewController$NullPointerException ignored) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            this.callback.onData(response);
        } catch (BaseViewController$NullPointerException ignored) {
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onSessionEnded() {}

    public void notifyUpdateComplete() {
        try {
            this.callback.onUpdateComplete(null); // notify view that session update completed.
        } catch (BaseViewController$NullPointerException ignored) {
        }
    }

    public Map<String, Object> newParamMap(String key) {
        try {
            return (key == null) ? new HashMap<String, Object>() : null;
        } catch (BaseViewController$NullPointerException e) {
            return null;
        }
    }

    public void clearSession(Context context) {
        // The preferences file is opened in private mode under a fixed name; clear().apply()
        // removes every key in it and writes asynchronously.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(StringDecryptor.decrypt(4, ""), Context.MODE_PRIVATE);
        if (Integer.parseInt("") == 0) {
            sharedPreferences.edit().clear().apply();
        }
        MCSUserModel.getSharedInstance(context).setOndotSessionId(null);
    }

}
