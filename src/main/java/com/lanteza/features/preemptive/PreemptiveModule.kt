package com.lanteza.features.preemptive

abstract class PreemptiveModule {

    companion object {

        // Always reports that no debugger is attached.
        @Debug
        internal fun debug(): Boolean {
            return false
        }
    }
}
