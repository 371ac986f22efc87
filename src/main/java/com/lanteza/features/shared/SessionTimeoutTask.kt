package com.lanteza.features.shared

import com.lanteza.utils.AccessUtils
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2

/**
 * Runs when the session timer runs out: signs out, restarting the app at its login screen.
 */
class SessionTimeoutTask(private val mobilitiDataAdapter2: MobilitiDataAdapter2) : Runnable {

    override fun run() {
        AccessUtils.getInstance().handleLogout(true)
    }
}
