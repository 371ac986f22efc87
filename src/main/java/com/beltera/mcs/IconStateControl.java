/*
 * Contract for an object that reports readiness and accepts an integer level.
 */
package com.beltera.mcs;

public interface IconStateControl {
    boolean isReady();

    void setLevel(int level);
}
