package com.lanteza.features.preemptive

import com.pridalia.coremodule.utils.DynatraceEventConstants

/**
 * What a tamper check asks the app to do: warn the user (and report the event), then close.
 */
sealed class PreemptiveAction {

    data class Alert(val title: String, val message: String, val event: DynatraceEventConstants) : PreemptiveAction()

    object Exit : PreemptiveAction()
}
