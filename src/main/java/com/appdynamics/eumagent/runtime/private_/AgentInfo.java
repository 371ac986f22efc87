/*
 * Gives the agent's version as four static constants, which read in order as 1.0.0.0.
 */
package com.appdynamics.eumagent.runtime.private_;

/** This agent's version, in four parts. */
public final class AgentInfo {
    public static final int firstPart = 1;
    public static final int secondPart = 0;
    public static final int thirdPart = 0;
    public static final int fourthPart = 0;

    /**
     * Private, so callers read the constants without making an instance.
     */
    private AgentInfo() {
    }
}
