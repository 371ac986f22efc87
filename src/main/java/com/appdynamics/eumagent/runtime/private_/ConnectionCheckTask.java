package com.appdynamics.eumagent.runtime.private_;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Runnable that the tracker posts in a scheduled task with both values at 10000 ms. Each run hands
 * control to the tracker's timeout check.
 */
public final class ConnectionCheckTask implements Runnable
{
    private HttpConnectionTracker owner;

    public ConnectionCheckTask(final HttpConnectionTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.checkTimeouts();
    }

    @Override
    public final String toString() {
        final int check = AwaitKt$1.substring();
        return AwaitKt$1.substring(check * 2 % check != 0 ? AwaitKt$1.substring("", 51) : "", 28);
    }
}
