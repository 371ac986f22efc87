/*
 * Builds a session presenter that, on initialize, sends four requests in a fixed order and routes
 * each request path to one of four dataStore calls. The send helpers each build a parameter map
 * and pass it with a path key to handleRequest. handleRequest compares the path against four keys
 * and sets requestHandler to state 1 after every call. onResponse runs the parent handling before
 * telling the callback that the update is complete.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.controller.SdkLaunchApisController;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.HashMap;
import java.util.Map;

public class AppInitializer2 extends SessionPresenter {

    public AppInitializer2(Activity parentActivity, ApplicationCallbacks activityCallbacks) {
        super(parentActivity, activityCallbacks, StringDecryptor.decrypt(-43, ""));
    }

    private void sendDeviceInfo(Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(XorStringDecoder.decodeString("", 143), FeatureCodeCalculator.computeFeatureCode(context));
        handleRequest(XorStringDecoder.decodeString("", 3), params);
    }

    private void sendStatus(){
        HashMap<String, Object> params = new HashMap<>();
        handleRequest(XorStringDecoder.decodeString("", 2331), params);
    }

    private void reportCounts(){
        Map<String, Object> params = new HashMap<String, Object>();
        // The four values 0, 1, 5 and 11 are passed to OnDotApiUtils.bitmaskOf, and its result is
        // the only parameter sent.
        int[] counts = new int[4];
        counts[0] = 0;
        counts[1] = 1;
        counts[2] = 5;
        counts[3] = 11;
        params.put(StringDecryptor.decrypt(127, ""), OnDotApiUtils.bitmaskOf(counts));
        handleRequest(StringDecryptor.decrypt(24, ""), params);
    }

    @Override
    public void handleRequest(String path, Map<String, Object> params) {
        // These are separate ifs rather than else-if, so every branch whose key matches runs, and
        // a path matching none reaches only the state change below.
        if(path.equals(XorStringDecoder.decodeString("", 1197))){
            dataStore.postFromActivity(getFilterAction(), activity, this, params);
        }
        if(path.equals(XorStringDecoder.decodeString("", 4))){
            dataStore.sendUpdate(getFilterAction(), activity, this, params);
        }
        if(path.equalsIgnoreCase(XorStringDecoder.decodeString("", 87))) {
            dataStore.sendFromActivity(getFilterAction(), activity, this, params);
        }
        if(path.equalsIgnoreCase(XorStringDecoder.decodeString("", 117))) {
            dataStore.sendActivityReport(getFilterAction(), activity, this, params);
        }
        // Runs on every call, whether or not a branch matched.
        requestHandler.setState((short) 1);
    }

    public void initialize(Context context){
        // Order is device info, config, counts, then status, and each call goes through
        // handleRequest, so requestHandler is set to 1 four times.
        sendDeviceInfo(context);
        requestConfig();
        reportCounts();
        sendStatus();
    }

    @Override
    public void onResponse(Map<String, Object> responseParams) {
        try{
            // If the parent handling throws SdkLaunchApisController.NullPointerException, the
            // callback below is skipped and the exception is dropped.
            super.onResponse(responseParams);
            callback.onUpdateComplete(null);
        }catch (SdkLaunchApisController.NullPointerException e){
        }

    }

    public void requestConfig(){
        // Params is null here, so whichever dataStore method matches receives a null map.
        handleRequest(StringDecryptor.decrypt(4, ""), null);
    }
}
