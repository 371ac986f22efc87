package com.beltera.mcs;

import android.view.View;

/** A list row that brings its own view. */
public interface ClickableItem extends ItemListAdapter.ListItem {
    View getView();
}
