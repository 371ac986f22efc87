/*
 * Worker run by WorkManager that sets the shared tracker's enabled state from its input data and
 * always reports success.
 */
package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beltera.mcs.LocationTracker;

/** Periodic work (WorkScheduler.schedulePeriodicLocation): turns the location tracking on again. */
public class LocationWorker extends Worker {

    public static final String INPUT_FLAG_KEY = "processServices";

    public LocationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing flag reads as false, so work enqueued without this input turns tracking off.
        LocationTracker.getInstance().setTrackingEnabled(getInputData().getBoolean(INPUT_FLAG_KEY, false));
        return Result.success();
    }
}
