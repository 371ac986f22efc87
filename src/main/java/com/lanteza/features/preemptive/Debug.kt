package com.lanteza.features.preemptive

/**
 * Marks the debug check in [PreemptiveModule].
 * */
annotation class Debug
