package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beltera.mcs.LocationTracker;

/** The tracker's timer (WorkScheduler.scheduleTimer): when it ends, the location updates start again. */
public class TimerWorker extends Worker {

    public TimerWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        LocationTracker.getInstance().restartUpdates();
        return Result.success();
    }
}
