package com.beltera.mcs;

/**
 * Hears which row of a list the user asked to remove.
 */
public interface RemoveListener {

    void onRemove(int position);
}
