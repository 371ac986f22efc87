/*
 * Schedules and cancels background location and timer work through WorkManager, recording an
 * ErrorLogger entry with each operation. One lazily created instance keeps a WorkManager for the
 * application context, used only by the periodic schedule. The other methods look up WorkManager
 * from the context they are given. The periodic location job and the timer are unique work, so a
 * newer request replaces the pending one, while silent location jobs are queued independently.
 */
package com.beltera.mcs;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.beltera.mcs.location.workmanager.LocationWorker;
import com.beltera.mcs.location.workmanager.SilentLocationWorker;
import com.beltera.mcs.location.workmanager.TimerWorker;

import java.util.concurrent.TimeUnit;

public class WorkScheduler {

	private final WorkManager workManager;
	private static WorkScheduler instance;
	private final ErrorLogger settings;

	private WorkScheduler() {
		this.workManager = WorkManager.getInstance(MCSApplicationInstance.getAppContext());
		this.settings = new ErrorLogger();
	}

	/**
	 * Created on first call; later calls return the same object.
	 */
	public static WorkScheduler getInstance() {
		if (instance == null) {
			instance = new WorkScheduler();
		}
		return instance;
	}

	/**
	 * Both times are in milliseconds; the log entry joins period and initial delay into one
	 * string, e.g. 900000 and 0. WorkManager raises periods below its 15-minute minimum to that
	 * minimum.
	 */
	public void schedulePeriodicLocation(int periodMs, int initialDelayMs, boolean processServices) {
		settings.put(StringDecryptor.decrypt(1705, ""), StringDecryptor.decrypt(1739, "") + periodMs
				+ StringDecryptor.decrypt(44, "") + initialDelayMs);
		PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(LocationWorker.class,
				periodMs, TimeUnit.MILLISECONDS).setInitialDelay(initialDelayMs, TimeUnit.MILLISECONDS).setInputData(
				new Data.Builder().putBoolean(LocationWorker.INPUT_FLAG_KEY, processServices).build());
		PeriodicWorkRequest workRequest = workRequestBuilder.build();
		// REPLACE cancels any existing periodic job of this name, so calling again restarts the
		// schedule with the new period and delay.
		workManager.enqueueUniquePeriodicWork(StringDecryptor.decrypt(64, ""),
				ExistingPeriodicWorkPolicy.REPLACE, workRequest);
	}


	public void enqueueSilentLocation(Context context, String checkPointJson) {
		OneTimeWorkRequest.Builder work = new OneTimeWorkRequest.Builder(SilentLocationWorker.class);
		// Requests expedited execution and falls back to ordinary work when the expedited quota is
		// used up, instead of failing.
		work.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
		Data inputData = new Data.Builder().putString(XorStringDecoder.decode("", 679 / 172), checkPointJson).build();
		work.setInputData(inputData);
		OneTimeWorkRequest workRequest = work.build();
		// Plain enqueue rather than unique work, so each call adds another silent location job.
		WorkManager.getInstance(context).enqueue(workRequest);
		settings.put(XorStringDecoder.decode("", 73), XorStringDecoder.decode("", -7));
	}

	public void scheduleTimer(Context context, long checkPointMs) {
		// Runs TimerWorker once after checkPointMs milliseconds.
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TimerWorker.class)
				.setInitialDelay(checkPointMs, TimeUnit.MILLISECONDS)
				.build();
		WorkManager workManager = WorkManager.getInstance(context);
		// REPLACE drops any pending timer, so only the latest delay applies.
		workManager.enqueueUniqueWork(StringDecryptor.decrypt(3 / 1, ""), ExistingWorkPolicy.REPLACE, workRequest);
		settings.put(StringDecryptor.decrypt(96 / 1, ""), StringDecryptor.decrypt(-7 + 618, ""));
	}

	public void cancelWork(Context context) {
		WorkManager workManager = WorkManager.getInstance(context);
		// Matches only unique work registered under this name; plainly enqueued silent location
		// jobs have no such name.
		workManager.cancelUniqueWork(StringDecryptor.decrypt((1 + 14), ""));
		settings.put(StringDecryptor.decrypt((-1 - 45), ""), StringDecryptor.decrypt(423 / 125, ""));
	}
}
