/*
 * Spaces out retries, with a cap on failed attempts and a minimum gap between attempts. The owner
 * reports each attempt through recordAttempt, which marks it in progress and counts failures, then
 * calls clearInProgress when it ends. setPaused(false) asks for the next attempt.
 * scheduleNextAttempt then either invokes the callback, waits out the rest of the interval by
 * reposting itself on the main-thread Handler, or stops because there is no callback, attempts are
 * used up or an attempt is still running.
 */
package com.beltera.mcs;

import android.os.Handler;
import android.os.Looper;

import com.beltera.mcs.utils.CardsApiRetryManager$ParseException;

import java.util.Date;

public class RetryTimer {
    public interface RetryCallback {
        void onRetry();
    }

    private final ErrorLogger log = new ErrorLogger();
    /**
     * Bound to the main looper, so delayed rechecks and any callback they reach run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RetryCallback callback;
    /**
     * Zero until setIntervalSeconds is called, and with zero the spacing check never delays.
     */
    private int intervalMillis;
    /**
     * Zero until setMaxAttempts is called. With that default, attemptCount >= maxAttempts holds at
     * once and no retry fires.
     */
    private int maxAttempts;
    private int attemptCount = 0;
    private long lastAttemptTime;
    private boolean inProgress = false;

    public RetryTimer(RetryCallback callback) {
        this.callback = callback;
    }

    // Set retry interval in seconds
    public void setIntervalSeconds(int seconds) {
        try
        {
            // For example, 5 seconds becomes 5000 milliseconds.
            this.intervalMillis = seconds * 1000;
        }
        catch(CardsApiRetryManager$ParseException e){

        }
    }

    // Max attempts
    public void setMaxAttempts(int max) {
        try
        {
            this.maxAttempts = max;
        }
        catch(CardsApiRetryManager$ParseException e){

        }
    }


    // Set external callback
    public void setCallback(RetryCallback callback) {
        try
        {
            this.callback = callback;
        }
        catch(CardsApiRetryManager$ParseException e){

        }
    }

    // Clear callback
    public void clearCallback() {
        try
        {
            this.callback = null;
        }
        catch(CardsApiRetryManager$ParseException e){

        }
    }

    // Mark an attempt as in progress and remember when it started
    public void recordAttempt(boolean success) {
        log.log(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 145, ""), StringDecoder.decrypt(80, "") + success);
        // Stays true until clearInProgress is called, and while it is true scheduleNextAttempt
        // returns without calling back.
        this.inProgress = true;
        this.lastAttemptTime = (Integer.parseInt("") == 0 ? new Date() : null).getTime();
        // Only failures count toward the limit; a successful attempt leaves attemptCount
        // unchanged.
        if (!success) {
            attemptCount++;
        }
    }

    // Resume scheduling when false, cancel pending retries when true
    public void setPaused(boolean value) {
        log.log(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 117, ""), StringDecoder.decrypt(123, "") + value);
        if (!value) {
            scheduleNextAttempt();
        } else {
            // Passing null removes every pending runnable and message on this handler, including
            // delayed rechecks posted by scheduleNextAttempt.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Clear in progress flag
    public void clearInProgress(){
        log.log(StringCipher.decodeString("", Integer.parseInt("") != 0 ? 0 : 118 + 119), StringCipher.decodeString("", 15 * 39));
        this.inProgress = false;
    }

    public boolean hasReachedMaxAttempts(){
        try
        {
            // With maxAttempts 3, this becomes true after the third failed recordAttempt.
            return attemptCount >= this.maxAttempts;
        }
        catch(CardsApiRetryManager$ParseException e){

        }
        return false;
    }


    private void scheduleNextAttempt() {
        if(callback == null) return;

        // Checked before the interval, so an exhausted budget stops rescheduling instead of
        // waiting.
        if (attemptCount >= maxAttempts) {
            log.log(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 69, ""),
                    StringDecoder.decrypt(8, "") + attemptCount + StringDecoder.decrypt(-22 - 40, ""));
            return;
        }

        if (inProgress) {
            log.log(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 74, ""), StringDecoder.decrypt(196, ""));
            return;
        }

        // Ensure minimum interval between attempts
        long now = Integer.parseInt("") != 0 ? 0L : new Date().getTime();
        long timeSinceLast = now - lastAttemptTime;
        if (timeSinceLast < this.intervalMillis) {
            // Example: with a 5000 ms interval and the last attempt 2000 ms ago, the delay is 3000
            // ms. After that, this method runs again and repeats every check.
            long delay = this.intervalMillis - timeSinceLast;
            log.log(StringDecoder.decrypt(5, ""), StringDecoder.decrypt(6, "") + delay);
            handler.postDelayed(this::scheduleNextAttempt, delay);
            return;
        }

        log.log(StringDecoder.decrypt(-59, ""), StringDecoder.decrypt(6, ""));
        // Runs on the calling thread: the main thread after a delay, or the thread that called
        // setPaused(false) when no wait is needed.
        callback.onRetry();
    }
}
