/*
 * Lets the application fetch its startup action from the singleton component through an early
 * entry point.
 */
package com.lanteza

import dagger.hilt.android.EarlyEntryPoint

@EarlyEntryPoint
interface ApplicationEarlyEntryPoint {
    fun onCreateApplication(): OnCreateApplication
}
