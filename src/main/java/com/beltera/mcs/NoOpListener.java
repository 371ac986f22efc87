package com.beltera.mcs;

/**
 * Base listener with empty callbacks, so subclasses override only the ones they need.
 */
public class NoOpListener {

    public void onStart() {
        // Default no-op implementation
    }

    public void onStop() {
        // Default no-op implementation
    }

    public void onRetry() {
        // Default no-op implementation
    }
}
