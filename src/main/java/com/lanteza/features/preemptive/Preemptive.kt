/*
 * check runs the detector's checks in a fixed order and reports only the first that fails, as an
 * alert with that check's message; if all pass it returns without posting. The exit is scheduled
 * at most once per instance, however many times check finds a problem.
 */
package com.lanteza.features.preemptive

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bristolcountysavings.imobile.R
import com.lanteza.features.preemptive.internal.Detector
import com.pridalia.coremodule.utils.DynatraceEventConstants
import com.squareup.otto.Bus
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Runs the tamper checks; when one fails it posts an [PreemptiveAction.Alert] on the bus, and after
 * a grace period an [PreemptiveAction.Exit] that closes the app.
 */
class Preemptive internal constructor(
    private val context: Context,
    private val bus: Bus,
    private val timer: Timer,
    private val detector: Detector
) {

    companion object {
        const val EXIT_DELAY_IN_MILLIS = 10_000L
    }

    private var exitScheduled = false

    fun check() {
        // The order decides which message wins when several checks fail: tampered, then debugged,
        // hooked, emulated, rooted.
        val message = when {
            detector.isTampered() -> R.string.preemptive_message_tampered
            detector.isDebugged() -> R.string.preemptive_message_debugged
            detector.isHooked() -> R.string.preemptive_message_hooked
            detector.isEmulated() -> R.string.preemptive_message_emulated
            detector.isRooted() -> R.string.preemptive_message_rooted
            else -> return
        }
        bus.post(PreemptiveAction.Alert(context.getString(R.string.preemptive_title),
            context.getString(message), DynatraceEventConstants.ALERT_UNDEFINED))
        if (!exitScheduled) {
            exitScheduled = true
            val mainHandler = Handler(Looper.getMainLooper())
            // The Timer runs the task on its own thread, so the Exit post is passed to the main
            // looper; it comes 10,000 ms after the first failing check.
            timer.schedule(EXIT_DELAY_IN_MILLIS) { mainHandler.post { bus.post(PreemptiveAction.Exit) } }
        }
    }
}
