/*
 * Turns each ReasonHolder into a RadioButton built in code and checks it from the holder's enabled
 * flag. A tap writes the choice back into the holders, enabling the tapped one and clearing every
 * other, then redraws all rows from them, so the list, not the views, holds the selection.
 */
package com.beltera.mcs;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a single-choice workflow list: one radio row per item; tapping a row makes it the
 * only enabled one.
 */
public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ReasonHolder> items = new ArrayList<>();
    private String parentLabel;

    public List<ReasonHolder> getItems() {
        return items;
    }

    public void setItems(List<ReasonHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton row = new RadioButton(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioButton row = (RadioButton) holder.itemView;
        ReasonHolder item = items.get(position);
        row.setText(item.getValue());
        row.setChecked(item.isEnabled());
        row.setOnClickListener(view -> {
            // Compares by identity, so only the tapped holder object is enabled, even if another
            // holder carries the same value.
            for (ReasonHolder other : items) {
                other.setEnabled(other == item);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
