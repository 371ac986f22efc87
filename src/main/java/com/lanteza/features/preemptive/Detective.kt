package com.lanteza.features.preemptive

/**
 * Checks the runtime environment for signs of tampering, debugging, hooking, emulation or root.
 * */
internal interface Detective {

    fun isTampered(): Boolean

    fun isDebugged(): Boolean

    fun isHooked(): Boolean

    fun isEmulated(): Boolean

    fun isRooted(): Boolean
}
