/*
 * Gives the hub's pager one ControlsAlertsFragment per key in items. Item ids are the keys' hash
 * codes, and containsItem checks the same hashes, so FragmentStateAdapter can match its fragments
 * to keys after setItems replaces the list.
 */
package com.beltera.mcs.views.controlsalerts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltera.mcs.ControlAlertKey;

import java.util.ArrayList;
import java.util.List;

/** The tabs of the controls and alerts hub (of the card cardId): one ControlsAlertsFragment for each key. */
public class ControlsPagerAdapter extends FragmentStateAdapter {

    private List<ControlAlertKey> items = new ArrayList<>();

    public ControlsPagerAdapter(@NonNull FragmentActivity activity, String cardId) {
        super(activity);
    }

    public List<ControlAlertKey> getItems() {
        return items;
    }

    public void setItems(List<ControlAlertKey> items) {
        // The list is stored as given; later changes to it by the caller show up here.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Must agree with containsItem, which scans for the same hash values.
        return items.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the keys' hashes.
        for (ControlAlertKey key : items) {
            if (key.hashCode() == itemId) return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ControlsAlertsFragment.newInstance(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
