/*
 * Acts as a form widget over a list of ReasonHolder rows, where the enabled row counts as the
 * selection. setItems builds the rows from a string array with only the first row enabled.
 * setSelectedItemIndex moves the enabled flag to one row, and getValue returns the label of the
 * first enabled row. All three need an attached SelectionAdapter; without one they do nothing or
 * return null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.FormWidget;
import com.beltera.mcs.ReasonHolder;
import com.beltera.mcs.SelectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomRecyclerView extends RecyclerView implements FormWidget {

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        try {
            SelectionAdapter adapter = ((SelectionAdapter) getAdapter());
            if (adapter != null) {
                List<ReasonHolder> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    // The returned label is the row index as text, set by setItems, and not the
                    // item string; the third row gives "2".
                    if (list.get(i).isEnabled()) {
                        return list.get(i).getLabel();
                    }
                }
            }
        } catch (CustomRecyclerView$ParseException e) {
        }
        return null;
    }

    /**
     * Does nothing; in this class the selection changes only through setItems and
     * setSelectedItemIndex.
     */
    @Override
    public void setValue(Object value) {

    }

    public CustomRecyclerView(Context context) {
        super(context);
    }


    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(String _parentLabel, String[] items) {
        List<ReasonHolder> list = new ArrayList<>();
        // An empty array leaves the adapter's items as they were. Otherwise {"Lost","Stolen"}
        // gives rows labelled "0" and "1" that hold those strings as values, with row 0 enabled.
        if (items.length > 0) {
            SelectionAdapter adapter = ((SelectionAdapter) getAdapter());
            if (adapter != null) {
                adapter.setParentLabel(_parentLabel);
                for (int i = 0; i < items.length; i++) {
                    ReasonHolder reasonHolder = new ReasonHolder();
                    reasonHolder.setLabel(String.valueOf(i));
                    reasonHolder.setValue(items[i]);
                    reasonHolder.setIndex(i);
                    reasonHolder.setEnabled(i == 0);
                    list.add(reasonHolder);
                }
                adapter.setItems(list);
            }
        }
    }

    public void setSelectedItemIndex(int index) {
        SelectionAdapter adapter = ((SelectionAdapter) getAdapter());
        // Out-of-range indexes, including -1, are ignored and keep the current selection;
        // notifyDataSetChanged redraws all rows because two rows can change state.
        if (adapter != null && index > -1 && index < adapter.getItemCount()) {
            List<ReasonHolder> list = adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setEnabled(i == index);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
