/*
 * Adds a warning callback to the base timeout timer's handler: each start or refresh reposts it
 * the grace period before the timeout, and stopping removes it. The dialog's stay button
 * subscribes this object to the REST callback, then asks the server to refresh the session; a
 * successful answer restarts the timer.
 */
package com.lanteza.features.shared

import android.content.Context
import com.bristolcountysavings.imobile.R
import com.lanteza.MainApplication
import com.lanteza.features.authentication.services.events.OnSessionRefreshed
import com.lanteza.utils.ServiceApiManagerUtils
import com.pridalia.coremodule.Session
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback
import com.pridalia.coremodule.ui.AlertDialogManager
import com.pridalia.coremodule.utils.DynatraceEventConstants
import com.squareup.otto.Subscribe

/**
 * Session timer that warns before the session runs out: a grace period before the timeout, a dialog
 * offers to stay signed in (a keep-alive call that restarts the timer) or to sign out at once.
 */
class SessionTimeoutTimerWithWarning internal constructor(
    private val context: Context,
    private val alertDialogManager: AlertDialogManager,
    private val serviceApiManagerUtils: ServiceApiManagerUtils,
    private val session: Session,
    private val mobilitiRestClientCallback: MobilitiRestClientCallback
) : TimeoutTimer() {

    companion object {
        /**
         * Fallback when Session's grace period is zero or less: one minute.
         */
        const val DEFAULT_WARNING_GRACE_PERIOD_IN_MILLIS = 60 * 1000
    }

    private val warningRunnable = Runnable { showWarning() }

    override fun startTimer(timeoutRunnable: Runnable) {
        super.startTimer(timeoutRunnable)
        scheduleWarning()
    }

    override fun refreshTheTimer() {
        super.refreshTheTimer()
        if (isTimeoutActive) {
            scheduleWarning()
        }
    }

    override fun stopTimer() {
        super.stopTimer()
        // Else a queued warning could still appear after stopping.
        timeoutHandler.removeCallbacks(warningRunnable)
    }

    private fun scheduleWarning() {
        // Cancels any queued warning first, so at most one is pending.
        timeoutHandler.removeCallbacks(warningRunnable)
        val grace = if (Session.sessionTimeoutWarningGracePeriodInMillis > 0)
            Session.sessionTimeoutWarningGracePeriodInMillis else DEFAULT_WARNING_GRACE_PERIOD_IN_MILLIS
        // E.g. a 300000 ms timeout with the 60000 ms default warns after 240000 ms; when the
        // timeout is not longer than the grace period, no warning is posted.
        val delay = timeoutIntervalInMillis - grace
        if (delay > 0) {
            timeoutHandler.postDelayed(warningRunnable, delay.toLong())
        }
    }

    private fun showWarning() {
        // No foreground activity, no dialog.
        val activity = (context.applicationContext as? MainApplication)?.foregroundActivity ?: return
        alertDialogManager.createDialogWithTwoBtns(activity,
            context.getString(R.string.authentication_title_session_timeout_warning),
            context.getString(R.string.authentication_message_session_timeout_warning),
            context.getString(R.string.authentication_btn_stay_signed_in),
            context.getString(R.string.shared_btn_log_out),
            { dialog, _ ->
                dialog.dismiss()
                // Subscribing before the call lets the OnSessionRefreshed answer reach
                // onSessionRefreshed.
                mobilitiRestClientCallback.subscribe(this)
                serviceApiManagerUtils.authenticationServiceApi.refreshSessionTimer()
            },
            { dialog, _ ->
                dialog.dismiss()
                stopTimer()
                // Runs the held runnable, if set, at once.
                runnable?.run()
            },
            DynatraceEventConstants.FORCED_LOGOUT)
    }

    @Subscribe
    fun onSessionRefreshed(event: OnSessionRefreshed) {
        // Unsubscribes on any answer; a failed refresh leaves the timer as it was.
        mobilitiRestClientCallback.unsubscribe(this)
        if (event.isSuccessful) {
            refreshTheTimer()
        }
    }
}
