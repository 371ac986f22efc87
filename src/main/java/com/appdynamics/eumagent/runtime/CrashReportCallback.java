package com.appdynamics.eumagent.runtime;

/** Handed the crash reports that the agent sends. */
public interface CrashReportCallback {
}
