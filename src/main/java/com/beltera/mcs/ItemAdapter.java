/*
 * Supplies dropdown entries from a list of strings, answering text and count lookups by position.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;

import com.beltera.mcs.adapters.ArraySpinnerAdapter$Exception;

import java.util.List;

public class ItemAdapter extends DropdownTextAdapter {

    private List<String> items;

    public ItemAdapter(Context context, LayoutInflater inflater, int itemLayout, List<String> data) {
        super(context, inflater, itemLayout);
        // Keeps the caller's list itself, not a copy, so later changes to that list change what
        // the adapter reports.
        items = data;
    }


    @Override
    public String getItemText(int position) {
        try {
            return items.get(position);
        } catch (ArraySpinnerAdapter$Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (ArraySpinnerAdapter$Exception e) {
            return 0;
        }
    }
}
