/*
 * DropdownTextAdapter backed by a list of arbitrary objects, where each item's text is its
 * toString value and the item count is the list size.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;

import com.beltera.mcs.adapters.CustomAccountSpinnerAdapter$ParseException;

import java.util.List;

public class TransactionSearchAdapter extends DropdownTextAdapter {
    private List<?> items;

    public TransactionSearchAdapter(Context context, LayoutInflater mInflater, int sourceTextViewResId, List<?> objects) {
        super(context, mInflater, sourceTextViewResId);
        this.items = objects;
    }

    @Override
    public String getItemText(int position) {
        try {
            // Relies on each element's toString for the shown text, e.g. a String item shows as
            // itself.
            return items.get(position).toString();
        } catch (CustomAccountSpinnerAdapter$ParseException unused) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (CustomAccountSpinnerAdapter$ParseException unused) {
            return 0;
        }
    }
}
