/*
 * Three no-argument notifications for a journey's start, completion and failure.
 */
package com.beltera.mcs;

public interface JourneyCallback {

    void onStarted();

    void onCompleted();

    void onFailed();
}
