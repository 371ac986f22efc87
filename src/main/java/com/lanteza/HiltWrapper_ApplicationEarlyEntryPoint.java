/*
 * Marks ApplicationEarlyEntryPoint as a Hilt early entry point without adding members.
 */
package com.lanteza;

import dagger.hilt.android.EarlyEntryPoint;

@EarlyEntryPoint
public interface HiltWrapper_ApplicationEarlyEntryPoint extends ApplicationEarlyEntryPoint {
}
