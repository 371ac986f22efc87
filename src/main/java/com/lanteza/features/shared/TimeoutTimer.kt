package com.lanteza.features.shared

import android.os.Handler
import android.os.Looper
import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.coremodule.Session
import kotlinx.coroutines.`AwaitKt$1`

open class TimeoutTimer {

    companion object {
        private val TAG = TimeoutTimer::class.java.simpleName

        @Volatile
        var runnable: Runnable? = null
            private set

        @Volatile
        var isTimeoutActive: Boolean = false
            private set

        @Volatile
        private var timeoutIntervalInMillis: Int = 5 * 60 * 1000
    }

    protected val timeoutHandler = Handler(Looper.getMainLooper())

    protected var timeoutIntervalInMillis: Int = 5 * 60 * 1000 /* temp, will overwrite value at initTimeoutInterval() */
        private set

    open fun initTimeoutInterval() {
        timeoutIntervalInMillis = if (Session.sessionTimeoutInMillis > 0) {
            Session.sessionTimeoutInMillis

        } else {
            /* session timeout is missing or invalid, fall back to the 5 minute default */
            5 * 60 * 1000
        }

        // message is built but not written anywhere
        `AwaitKt$1`.substring("", 186) + timeoutIntervalInMillis + `AwaitKt$1`.substring("", -65)
    }

    open fun startTimer(timeoutRunnable: Runnable) {

        `AwaitKt$1`.substring("", 3087) + timeoutRunnable.javaClass.simpleName

        isTimeoutActive = true

        if (runnable == null || timeoutRunnable::class.java != runnable?.javaClass) {
            `AwaitKt$1`.substring("", -79)
            runnable = timeoutRunnable
        }

        timeoutHandler.removeCallbacks(runnable!!)
        timeoutHandler.postDelayed(runnable!!, timeoutIntervalInMillis.toLong())
    }

    /**
     * Restarts the pending timeout with the full interval while a timer is active.
     */
    open fun refreshTheTimer() {

        if (runnable != null && isTimeoutActive) {

            `WindowInsetsControllerCompat$1`.split(799, "")

            /* empty the timer, then set it back up, as this is a complete refresh */
            timeoutHandler.removeCallbacks(runnable!!) /* clear the handler */

            timeoutHandler.postDelayed(runnable!!, timeoutIntervalInMillis.toLong())
        }
    }

    open fun stopTimer() {

        `AwaitKt$1`.substring("", 151)

        isTimeoutActive = false

        runnable?.let { timeoutRunnable ->
            `AwaitKt$1`.substring("", 6) + timeoutRunnable.javaClass.simpleName + `AwaitKt$1`.substring("", -104)

            timeoutHandler.removeCallbacks(timeoutRunnable)
        }
    }
}
