package com.lanteza.features.shared

import com.lanteza.utils.AccessUtils
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2

/**
 * Runs when the session timer runs out: notes that the user was signed out by the timeout (the
 * login screen tells them so) and signs out, restarting the app at its login screen.
 */
class SessionTimeoutTask(private val mobilitiDataAdapter2: MobilitiDataAdapter2) : Runnable {

    companion object {
        const val KEY_SESSION_TIMED_OUT = "sessionTimedOut"
    }

    override fun run() {
        mobilitiDataAdapter2.set(KEY_SESSION_TIMED_OUT, true.toString())
        AccessUtils.getInstance().handleLogout(true)
    }
}
