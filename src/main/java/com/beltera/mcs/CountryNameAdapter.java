/*
 * Adapter for a country dropdown that binds each entry's name, optionally prefixed by its code,
 * into a row view. It keeps an untouched copy of the starting entries for CountryNameFilter, which
 * rebuilds the displayed list on each query through the adapter's clear and add methods. Because
 * ArrayAdapter works on the list it was given, those calls change the same list that getView
 * indexes by position.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CountryNameAdapter extends ArrayAdapter<CountryEntry> {
    /**
     * Full set of entries, copied once at construction so filtering always starts from every
     * country, even after the shown list has shrunk.
     */
    List<CountryEntry> allItems;
    /**
     * Scratch list that the filter clears and refills on every query.
     */
    List<CountryEntry> filteredItems;

    /**
     * When true, rows show the code, a separator and the name instead of the name alone.
     */
    boolean showCode = false;

    Filter filter = new CountryNameFilter(this);

    private List<CountryEntry> items;
    int textViewId;
    int resourceId;
    private Context context;

    public CountryNameAdapter(Context context, int resource, int textViewResourceId, List<CountryEntry> objects, boolean showCode) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.resourceId = resource;
        this.textViewId = textViewResourceId;
        this.items = objects;
        // A copy, not the same reference, so the filter's clear on the displayed list cannot empty
        // the source it searches.
        allItems = new ArrayList<CountryEntry>(objects);
        filteredItems = new ArrayList<CountryEntry>();

        this.showCode = showCode;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list has no recycled view to reuse.
        if (convertView == null)
        {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(StringDecryptor.decrypt(87, ""));
            convertView = vi.inflate(R.layout.app_dropdown_text, parent, false);
        }

        // A new delegate is set on every bind and replaces the one from the view's previous
        // position.
        convertView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Custom label for the click action
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                        XorStringDecoder.decodeString("", 63)));
            }
        });

        String countryName = items.get(position).getName();
        String countryCode = items.get(position).getCode();

        // Rows whose entry has no name keep whatever text the recycled view already had.
        if (countryName != null) {
            TextView nameView = (TextView) convertView.findViewById(R.id.text1);
            if (nameView != null) {
                if (showCode)
                    nameView.setText(countryCode + StringDecryptor.decrypt(193, "") + countryName);
                else
                    nameView.setText(countryName);
            }
        }

        return convertView;
    }
}
