package com.appdynamics.eumagent.runtime.private_;

/** An error the agent itself reports (a frozen main thread), under a class name of its own. */
public final class CodedException extends Exception {
    public final String className;

    public CodedException(String className, String message) {
        super(message);
        this.className = className;
    }
}
