/*
 * Backs a destination picker list: it shows a list of destination strings, filters them by
 * case-insensitive prefix, and lets callers add or remove entries. The full list lives in items
 * and the rows shown live in filteredItems. getCount, getItem and getView all read filteredItems.
 * The Filter builds a new list from items and swaps it into filteredItems, while addOrRemoveItem
 * changes items only. Until the first filter result is published, both fields point to the same
 * list.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.beltera.mcs.views.travelplan.workflow.DestinationsFilterAdaptor$ParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DestinationPickerAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Holds the rows currently shown. A published filter result replaces this list.
     */
    private List<String> filteredItems;
    /**
     * The full destination list. Filtering reads it and addOrRemoveItem changes it in place.
     */
    private List<String> items;


    public DestinationPickerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // Both fields share one list object at first, so additions show up at once. After a
        // non-empty query is published, they only show up after the next filtering pass.
        this.filteredItems = items;
    }


    @Override
    public int getCount() {
        try {
            return filteredItems.size();
        }catch (DestinationsFilterAdaptor$ParseException e){ }
        return 0;
    }


    @Override
    public Object getItem(int i) {
        try {
            return filteredItems.get(i);
        }catch (DestinationsFilterAdaptor$ParseException e){ }
        return null;
    }


    @Override
    public long getItemId(int i) {
        // The id is the row's position in the current filtered list, so the same destination can
        // get a different id after filtering.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated only when no recycled view is passed in. Otherwise the recycled
        // row is filled again with new data.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(XorStringDecoder.decodeString("",38));
            view = inflater.inflate(R.layout.item_destination_picker_list, viewGroup, false);
        }

        TextView txtName = (TextView) view.findViewById(R.id.txtDestination);
        txtName.setFocusable(false);
        View btnDelete = view.findViewById(R.id.delete);

        // The delete control in the shared row layout is hidden, so a picker row can only be
        // selected.
        btnDelete.setVisibility(View.GONE);

        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), StringDecryptor.decrypt(205, "")));
            }
        });

        String currentItem = filteredItems.get(i);
        txtName.setText(currentItem);
        // The tag holds the destination string, so click handling can read the choice back from
        // the row view.
        view.setTag(currentItem);
        view.setFocusable(false);

        return view;
    }


    @Override
    public Filter getFilter() {
        try {
            Filter filter = new Filter() {


                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();
                    // A null or empty query returns the full list, which undoes any earlier
                    // filter.
                    if (TextUtils.isEmpty(charSequence)) {
                        results.count = items.size();
                        results.values = items;
                    }else {
                        // A fresh list is built, so the filter never changes items.
                        ArrayList<String> filteredItems = new ArrayList<>();
                        for (String item : items) {
                            // Both sides are lower-cased with the English locale before a prefix
                            // check. For example, "par" matches "Paris" but not "Le Paris".
                            if (item.toLowerCase(Locale.ENGLISH).startsWith(charSequence.toString().toLowerCase(Locale.ENGLISH))) {
                                filteredItems.add(item);
                            }
                        }
                        results.count = filteredItems.size();
                        results.values = filteredItems;
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps in the result and redraws the rows. Android's Filter calls this on the
                    // UI thread, after performFiltering has run on a worker thread.
                    filteredItems = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }catch (DestinationsFilterAdaptor$ParseException e){ }
        return null;
    }

    //Adds or removes item from this adaptor.
    public void addOrRemoveItem(String destination, boolean isAddItem){
        // Null or empty destinations are ignored, and so are all calls when items is null.
        if(!TextUtils.isEmpty(destination) && items != null){
            if (isAddItem){
                // The contains check keeps duplicates out of the list.
                if (!items.contains(destination)){
                    items.add(destination);
                }
            }else{
                // remove drops the first matching entry and does nothing if none matches. No
                // notifyDataSetChanged call is made here, so the caller must refresh the view.
                items.remove(destination);
            }
        }
    }
}
