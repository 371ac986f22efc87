/*
 * Binds a list of MerchantPreference items to rows, each with a toggle that writes its checked
 * state back to the item, a title, and an optional description that can be collapsed to one line.
 * getView reuses rows through a MerchantViewHolder kept in the row tag, then calls bindToggle and
 * bindDescription to set up the description. The adapter-wide enabled flag gates the row click and
 * description toggle listeners and dims rows to 40% opacity. Collapse state lives on the items, so
 * it survives row recycling.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.adapters.MerchantAndTransactionControlsAdapter$ParseException;

import java.util.List;

public class MerchantTransactionAdapter extends BaseAdapter {

    /**
     * Read by the listeners at click time, so a change through setEnabled affects existing rows at
     * once, while the row opacity changes only on the next getView.
     */
    private boolean enabled;
    /**
     * Held by reference from the constructor; the checked and collapsed flags are written back
     * into these objects.
     */
    private List<MerchantPreference> items;
    private Activity activity;

    public MerchantTransactionAdapter(Activity acivity, boolean enabled, List<MerchantPreference> items) {
        this.activity = acivity;
        this.enabled = enabled;
        this.items = items;
    }

    /**
     * Shows the description text when present, then forces short descriptions, below the
     * number_of_caracters resource, into single-line collapsed mode with no toggle. getView calls
     * it only for items with a non-empty description, after bindToggle.
     */
    private void bindDescription(MerchantViewHolder holder, final int position){
        if (!TextUtils.isEmpty(items.get(position).getDescription())) {
            holder.description.setVisibility(View.VISIBLE);

            holder.description.setText(items.get(position).getDescription());
        }

        // Short descriptions stay on one line and need no expand toggle.
        if(holder.description.getText().length() < activity.getResources().getInteger(R.integer.number_of_caracters)) {
            holder.description.setSingleLine(true);

            // Recorded on the item so that the next getView also applies single-line through
            // isCollapsed.
            items.get(position).setCollapsed(true);

            holder.descriptionToggle.setVisibility(View.GONE) ;
        }
    }

    /** Enables or disables the controls and buttons in this adapter. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Rows count as enabled only while the adapter flag is set and the base adapter also
        // reports all items enabled.
        return enabled && super.areAllItemsEnabled();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MerchantViewHolder holder;

        View rowView = convertView;

        // A new row is inflated and its views cached in a holder only when no recycled view is
        // given; otherwise the holder is read back from the tag set here.
        if (rowView == null) {
            holder = new MerchantViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_merchant_transaction_preference, null);

            holder.checkBox = (ToggleButton) rowView.findViewById(R.id.checkbox);
            holder.descriptionToggle = (ToggleButton) rowView.findViewById(R.id.toggle_show_merchant_description);
            holder.title = (TextView) rowView.findViewById(R.id.label);
            holder.description = (TextView) rowView.findViewById(R.id.label2);

            rowView.setTag(holder);
        } else {
            holder = (MerchantViewHolder) rowView.getTag();
        }

        // Applied before binding so a recycled row takes this item's collapsed state rather than
        // that of the item it last showed.
        holder.description.setSingleLine(items.get(position).isCollapsed());

        // Items without a description hide both the text and its toggle.
        if (TextUtils.isEmpty(items.get(position).getDescription())) {
            holder.descriptionToggle.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
        } else {
            //Toggle button
            bindToggle(holder, position);

            //Description
            bindDescription(holder, position);
        }

        holder.title.setText(items.get(position).getTitle());
        holder.checkBox.setTag(items.get(position));
        // The listener is cleared before setChecked so that restoring a recycled row's state
        // doesn't write into the item the old listener was bound to.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(items.get(position).isChecked());
        holder.checkBox.setContentDescription(items.get(position).getTitle());
        // The listener captures this position; if setChecked throws the caught exception, the
        // toggle keeps showing the new state.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                items.get(position).setChecked(isChecked);
            } catch (MerchantAndTransactionControlsAdapter$ParseException e) {
                // Ignore error.
            }
        });
        holder.checkBox.setEnabled(items.get(position).isEnabled());
        // The description toggle doesn't respond to touch itself; it changes only through toggle()
        // in the row click listener below.
        holder.descriptionToggle.setEnabled(false);
        View relativeLayout = rowView.findViewById(R.id.relativeLayout1);
        // When the adapter is enabled, clicking the row flips the description toggle, which fires
        // the listener from bindToggle and redraws the list; the focus event lets accessibility
        // services read the row again.
        InstrumentationCallbacks.setOnClickListenerCalled(relativeLayout, new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                if (enabled) {
                    holder.descriptionToggle.toggle();
                    relativeLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        });
        // The toggle's checked state chooses the suffix added to the title's spoken description
        // and whether the description is exposed to accessibility always or automatically.
        if (holder.descriptionToggle.isChecked())
        {
            holder.title.setContentDescription(new StringBuilder()
                    .append(items.get(position).getTitle())
                    .append(StringDecryptor.decrypt(79, "")).toString());
            holder.description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        else
        {
            holder.title.setContentDescription(new StringBuilder()
                    .append(items.get(position).getTitle())
                    .append(StringDecryptor.decrypt(855, "")).toString());
            holder.description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        //Grayout if disabled
        rowView.setAlpha(enabled ? 1.0f : 0.4f);
        return rowView;
    }

    /**
     * Syncs the toggle to the item's collapsed flag with its listener detached, then attaches a
     * listener that, when enabled, collapses every item, sets only this item to the toggle's
     * state, and redraws the list. At most one description stays expanded: e.g. unchecking row 2
     * while row 0 is expanded leaves row 0 collapsed and row 2 expanded.
     */
    private void bindToggle(MerchantViewHolder holder, int position) {

        holder.descriptionToggle.setOnCheckedChangeListener(null);
        holder.descriptionToggle.setChecked(items.get(position).isCollapsed());

        holder.descriptionToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (enabled) {

                holder.description.setSingleLine(isChecked);
                for(MerchantPreference item : items){
                    item.setCollapsed(true);
                }
                items.get(position).setCollapsed(isChecked);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the row's views found in getView so that recycled rows skip findViewById.
     */
    static class MerchantViewHolder {
        protected ToggleButton checkBox;
        protected TextView title;
        protected TextView description;
        protected ToggleButton descriptionToggle;
    }

}
