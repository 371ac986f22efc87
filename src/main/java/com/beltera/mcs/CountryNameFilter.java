/*
 * Filter for CountryNameAdapter that matches country names by case-insensitive prefix against the
 * adapter's full list. performFiltering writes matches into the adapter's shared filteredItems
 * list, and publishResults copies them into the displayed list through clear and add. Selected
 * entries are turned back into their plain name for the text field.
 */
package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.beltera.mcs.widgets.CountrynameFilterAdapter$IOException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CountryNameFilter extends Filter {
    final CountryNameAdapter adapter;

    CountryNameFilter(CountryNameAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Puts only the country name into the input field when an entry is chosen, even if rows show
     * the code.
     */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        try {
            return ((CountryEntry) resultValue).getName();
        } catch (CountrynameFilterAdapter$IOException e) {
            return null;
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = null;
        try {
            // A null query yields empty results, with count 0 and no values.
            if (charSequence != null) {
                adapter.filteredItems.clear();

                for (CountryEntry item : this.adapter.allItems) {
                    if (item != null) {
                        // Prefix match in English lowercase, so "ge" matches "Germany" but not
                        // "Nigeria"; null entries are skipped.
                        if (item.getName().toLowerCase(Locale.ENGLISH).startsWith(charSequence.toString().toLowerCase(Locale.ENGLISH))) {
                            adapter.filteredItems.add(item);
                        }
                    }
                }

                filterResults = new FilterResults();
                // values points to the adapter's own filteredItems list, so the next query clears
                // the same list.
                filterResults.values = adapter.filteredItems;
                filterResults.count = adapter.filteredItems.size();
            } else {
                filterResults = new FilterResults();
            }
        } catch (CountrynameFilterAdapter$IOException e) {
            return null;
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence contraint, FilterResults filterResults) {
        List<CountryEntry> filteredList = (ArrayList<CountryEntry>) filterResults.values;

        // When nothing matches, the list shown stays as it was rather than being emptied.
        if (filterResults.count > 0) {
            adapter.clear();

            for (CountryEntry countryEntry : filteredList){
                adapter.add(countryEntry);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
