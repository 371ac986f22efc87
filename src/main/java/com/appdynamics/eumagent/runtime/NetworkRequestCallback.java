package com.appdynamics.eumagent.runtime;

/** Sees each network request the agent tracks before it is reported. */
public interface NetworkRequestCallback {
}
