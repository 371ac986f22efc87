package com.appdynamics.eumagent.runtime.private_;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class SnapshotQueue<T> implements Iterable<T>
{
    private final ArrayDeque<T> items;
    private final int capacity = 99;

    public SnapshotQueue() {
        super();
        this.items = new ArrayDeque<T>();
    }

    // Iterates over a copy so callers are unaffected by later changes
    @Override
    public final synchronized Iterator<T> iterator() {
        return this.items.clone().iterator();
    }
}
