/*
 * Removes one entry from a list shared with CardDetailFragment and saves what remains through
 * FeatureFlagStore. When the removal empties the list, the fragment's onListEmpty runs with the
 * stored text.
 */
package com.beltera.mcs.views.fragment;

import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.utils.FeatureFlagStore;

import java.util.List;

class RemoveCardTask extends NoOpListener {
    final CardDetailFragment outer;
    final List list;
    final int index;
    final String text;

    RemoveCardTask(CardDetailFragment fragment, List list, int index, String text) {
        super();
        this.outer = fragment;
        this.list = list;
        this.index = index;
        this.text = text;
    }

    @Override
    public void onStart() {
        // With a raw List and an int argument, remove(int) deletes by position; an index outside
        // the list throws IndexOutOfBoundsException before anything is saved.
        this.list.remove(this.index);
        FeatureFlagStore.getInstance(this.outer.getApplicationContext()).saveFeatureList(this.list);
        if(this.list.isEmpty()) {
            this.outer.onListEmpty(this.text);
        }
    }
}
