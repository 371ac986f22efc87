package com.beltera.mcs;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The tags offered in a transaction page's tag popup, one row each.
 */
public class TagListAdapter extends ArrayAdapter<String> {

    public TagListAdapter(Context context, List<String> tags, int layout) {
        super(context, layout, R.id.tag_item_text, tags);
    }
}
