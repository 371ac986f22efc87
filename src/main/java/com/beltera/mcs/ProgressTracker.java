package com.beltera.mcs;

/**
 * How far the running sync has come: the number of items it stores and how many are done.
 */
public class ProgressTracker {

    private static ProgressTracker instance;

    private int total;
    private int progress;

    public static synchronized ProgressTracker getInstance() {
        if (instance == null) {
            instance = new ProgressTracker();
        }
        return instance;
    }

    public void reset() {
        total = 0;
        progress = 0;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
