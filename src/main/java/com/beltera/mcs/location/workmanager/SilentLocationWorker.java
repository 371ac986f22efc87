/*
 * Worker that reads a JSON object from its input data, flattens it into a string map and hands
 * that map to a new LocationStampCallback.
 */
package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beltera.mcs.LocationStampCallback;
import com.beltera.mcs.XorStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A silent push's location request (WorkScheduler.enqueueSilentLocation): the message's values configure a
 * LocationStampCallback, which fetches the location and sends or stores its geo stamp.
 */
public class SilentLocationWorker extends Worker {

    public SilentLocationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Map<String, String> config = new HashMap<>();
        String json = getInputData().getString(XorStringDecoder.decode("", 679 / 172));
        try {
            // A missing input becomes an empty object, so the callback is then configured with an
            // empty map.
            JSONObject object = new JSONObject(json == null ? "{}" : json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns numbers, booleans and nested values into their string form.
                config.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // Malformed JSON fails the work before any callback is configured.
            return Result.failure();
        }
        new LocationStampCallback().configure(config);
        return Result.success();
    }
}
