/*
 * Sends an incoming request name to one of three dataStore calls and passes the activity, itself
 * as listener and the caller's map. It then forwards any response map to the application callback.
 * The rest of the presenter wiring comes from SessionPresenter, which gets a decoded key in the
 * constructor.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

public class ActivityResponseHandler extends SessionPresenter {
    public ActivityResponseHandler(Activity communicator, ApplicationCallbacks dataCallback) {
        super(communicator, dataCallback, StringDecryptor.decrypt(6, ""));
    }

    @Override
    public void handleRequest(String param, Map<String, Object> map) {

        // These are separate ifs, not else-if, so every matching branch runs. A null param throws
        // NullPointerException here.
        if (param.equals(XorStringDecoder.decodeString("", 273))) {
            this.dataStore.sendWithActivityDetail(XorStringDecoder.decodeString("", 152), this.activity, this, map);
        }
        if (param.equals(XorStringDecoder.decodeString("", 4))) {
            this.dataStore.logDismiss(XorStringDecoder.decodeString("", 160), this.activity, this, map);
        }
        if (param.equals(XorStringDecoder.decodeString("", 83))) {
            this.dataStore.reportWithActivityBuffered(XorStringDecoder.decodeString("", 1829), this.activity, this, map);
        }
        // Runs after every call, even when no branch matched and nothing was sent.
        requestHandler.setState((short) 1);
    }

    @Override
    public void onMessage(String param) {
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        // Logs the map before handing it on. onData always comes before onUpdateComplete, which
        // gets null.
        this.errorLogger.log(StringDecryptor.decrypt(-110, ""), StringDecryptor.decrypt(5, "") + map);
        this.callback.onData(map);
        this.callback.onUpdateComplete(null);
    }
}
