/*
 * Defers actions until the caller says it is ready: each action runs at once when ready is true,
 * or is queued until runPendingRunnables runs the whole queue in order and empties it.
 */
package com.pridalia.coremodule;

import java.util.LinkedList;
import java.util.List;

public class RunnableCacher {
    private final List<Runnable> mPendingRunnables = new LinkedList<Runnable>();

    public void runWithDelegate(boolean ready, Runnable action) {
        if (ready) {
            action.run();
        } else {
            this.mPendingRunnables.add(action);
        }
    }

    public void runPendingRunnables() {
        for (Runnable action : this.mPendingRunnables) {
            action.run();
        }
        // Clearing only after the loop means a queued action runs once per flush.
        this.mPendingRunnables.clear();
    }
}
