/*
 * Hilt application that runs the injected startup action once, after the platform onCreate
 * finishes.
 */
package com.lanteza

import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
open class ArchitectApplication : Hilt_ArchitectApplication() {

    override fun onCreate() {
        super.onCreate()
        // The first call returns the action and the trailing call runs it.
        EarlyEntryPoints.get(this, ApplicationEarlyEntryPoint::class.java).onCreateApplication()()
    }
}
