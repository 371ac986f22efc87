/*
 * Each check returns false at once when debug is set; otherwise it tests one condition: the
 * debuggable flag, an attached debugger, loadable hooking-framework classes, emulator build
 * properties, or known su file paths.
 */
package com.lanteza.features.preemptive.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.lanteza.features.preemptive.Detective
import java.io.File

/**
 * Looks for signs of a tampered, debugged, hooked, emulated or rooted runtime. A debug build
 * ([debug] true) passes every check.
 */
internal class Detector(private val context: Context, private val debug: Boolean) : Detective {

    override fun isTampered(): Boolean =
        !debug && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun isDebugged(): Boolean = !debug && android.os.Debug.isDebuggerConnected()

    /**
     * A class that loads under either name counts as hooked; runCatching turns the not-found
     * exception into a failure instead of a crash.
     */
    override fun isHooked(): Boolean = !debug && listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS")
        .any { name -> runCatching { Class.forName(name) }.isSuccess }

    override fun isEmulated(): Boolean = !debug && (Build.FINGERPRINT.startsWith("generic")
            || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk"))

    override fun isRooted(): Boolean = !debug && listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
        .any { File(it).exists() }
}
