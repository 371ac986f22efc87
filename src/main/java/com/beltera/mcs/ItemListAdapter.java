/*
 * Backs a list view with a List of ListItem entries, turning each entry into a view chosen by its
 * isPlain, isInteractive and hasDetail flags. getCount and getItem read whichever list the
 * constructor or setItems last stored, and getView uses those same flags to pick the type each
 * entry is cast to and the view it returns. Two of the three branches strip click and long-click
 * handling from the view.
 */
package com.beltera.mcs;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;


import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    /**
     * The caller's list object itself is stored, so later changes made through that reference show
     * up in the counts and views here.
     */
    private List<ListItem> items;

    public ItemListAdapter(List<ListItem> items) {
        this.items = items;
    }

    /**
     * Swaps the list reference only; no change notification is sent from this method.
     */
    public void setItems(List<ListItem> items){
        try {
            this.items = items;
        } catch (ItemListAdapter$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public int getCount() {
        // Stays 0 if reading the size throws the caught exception, so the list then shows no rows.
        int count = 0;
        try {
            count = items.size();
        } catch (ItemListAdapter$ArrayOutOfBoundsException e) {
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        // Stays null if the lookup throws the caught exception.
        Object item = null;
        try {
            item = items.get(i);
        } catch (ItemListAdapter$ArrayOutOfBoundsException e) {
        }

        return item;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null entry skips all three branches and the recycled view passed in is returned
        // unchanged, which may itself be null.
        ListItem item = items.get(i);
        if(item != null) {
            // isPlain is checked before isInteractive, so an entry reporting both takes this
            // branch.
            if (item.isPlain()) {
                ClickableItem clickableItem = (ClickableItem) item;
                view = clickableItem.getView();

                // Clearing listeners and long-click leaves the returned view with no touch
                // handling carried over from earlier use.
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
            } else if(item.isInteractive()) {
                TitleHeaderItem titleItem = (TitleHeaderItem) item;
                view = titleItem.createView();
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setClickable(false);

                // The delegate sets the host back to not clickable each time an accessibility
                // event is populated for it.
                ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                    @Override
                    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                        try {
                            host.setClickable(false);

                        } catch(ItemListAdapter$ArrayOutOfBoundsException e) {}
                    }
                });

                // Keeps accessibility services from reporting this header view.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            } else {
                // Any entry that is neither plain nor interactive must be an AccountCardRow, or
                // this cast throws ClassCastException.
                AccountCardRow row = (AccountCardRow) item;
                // hasDetail picks the card view; without it the account view is returned.
                if (row.hasDetail()) {
                    view = row.getCardView();
                } else {
                    view = row.getAccountView();
                }
            }
        }
        return view;
    }

    /**
     * Flags that getView reads, in this order of checks, to decide how each entry is cast and
     * displayed.
     */
    public interface ListItem {
        boolean isInteractive();

        boolean isPlain();

        boolean hasDetail();
    }

}
