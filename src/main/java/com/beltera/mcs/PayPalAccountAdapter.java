/*
 * RecyclerView adapter that lists PayPal account emails, one row each. A row can expand to reveal
 * a remove action. Whether a row is expanded is kept as the selected flag on the PayPalAccount
 * objects in the shared list, not in the views. A click on a row changes those flags and calls
 * notifyDataSetChanged. bindAccountRow then reads isSelected to set the chevron and the remove
 * row's visibility. A click on remove passes the bound position to the RemoveListener registered
 * through setRemoveListener, and setAccounts swaps in a new list and rebinds.
 */
package com.beltera.mcs;

import android.view.accessibility.AccessibilityEvent;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.adapters.PayPalRecyclerViewAdapter$NullPointerException;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Iterator;
import java.util.List;

public class PayPalAccountAdapter
        extends RecyclerView.Adapter
{
    /**
     * Used for the accessibility prefix string and for the accessibility-enabled check on row
     * clicks.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference and not copied; row clicks change the selected flags in place, so the
     * caller's list sees those changes.
     */
    private List<PayPalAccount> accounts;

    /**
     * Null until setRemoveListener is called; onRemoveClicked uses it directly.
     */
    private RemoveListener removeListener;

    public PayPalAccountAdapter(Context context, List<PayPalAccount> accounts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public int getItemCount()
    {
        try {
            return this.accounts.size();
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try {
            // The cast relies on every holder coming from onCreateViewHolder, which only creates
            // AccountViewHolder.
            bindAccountRow((AccountViewHolder) holder, position);
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        try {
            return inflateViewHolder(parent, viewType);
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
        return null;
    }

    public AccountViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        try {
            View v;
            if (Integer.parseInt("0") != 0) {
                v = null;
            } else {
                // The parent supplies layout params, but attachToRoot is false because
                // RecyclerView attaches item views itself.
                v = this.inflater.inflate(R.layout.paypal_registered_email_list_item, parent, false);
            }
            return new AccountViewHolder(v);
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
        return null;
    }

    /**
     * Fills one row from accounts[position]: the email text, a spoken description, the expanded or
     * collapsed state, and a remove handler bound to this position.
     */
    public void bindAccountRow(AccountViewHolder holder, int position)
    {
        String email;
        if (Integer.parseInt("0") != 0) {
            email = null;
        } else {
            PayPalAccount account = this.accounts.get(position);
            email = account.getEmail();
            TextView view;
            if (Integer.parseInt("0") != 0) {
                view = null;
            } else {
                view = holder.emailText;
            }
            view.setText(email);
        }
        email = this.accounts.get(position).getEmail();
        if (email != null && !TextUtils.isEmpty(email))
        {
            // For example, "abc@host" splits into ["abc", "host"], giving "A" plus the decoded
            // separator plus "host". The length check skips values without an '@'.
            String[] displayNumberIDArray = email.split("@");
            if ((displayNumberIDArray != null) && (displayNumberIDArray.length > 1))
            {
                String displayNumberID = displayNumberIDArray[0].substring(0, 1);
                if ((displayNumberID != null) && (displayNumberIDArray[1] != null))
                {
                    // Spoken description: prefix, first letter of the user part, then the domain
                    StringBuilder description = new StringBuilder();
                    description.append(this.context.getString(R.string.accessibility_read_email_prefix));
                    description.append(displayNumberID.toUpperCase());
                    holder.emailRow.setContentDescription(description
                            .append(StringDecoder.decrypt("", 1575))
                            .append(displayNumberIDArray[1]).toString());
                }
            }
        }
        // The expanded state comes from the model, so a recycled view gets the correct chevron and
        // remove-row visibility for its new item.
        if (this.accounts.get(position).isSelected())
        {
            holder.chevronIcon.setImageResource(R.drawable.ic_chevron_up);
            holder.removeRow.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.chevronIcon.setImageResource(R.drawable.ic_chevron_down);
            holder.removeRow.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and captures this bind's position, which stays
        // current until the next rebind.
        InstrumentationCallbacks.setOnClickListenerCalled(holder.removeButtonText, new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try {
                    onRemoveClicked(position);
                }
                catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
            }
        });
    }

    /**
     * Only reports the position; the listener decides whether to remove the item and refresh the
     * list.
     */
    private void onRemoveClicked(int position)
    {
        try {
            this.removeListener.onRemove(position);
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
    }

    public void setRemoveListener(RemoveListener listener)
    {
        try {
            this.removeListener = listener;
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
    }

    /**
     * Replaces the list reference and rebinds every row, so the expanded state now comes from the
     * new objects' flags.
     */
    public void setAccounts(List<PayPalAccount> payPalAccounts)
    {
        try {
            this.accounts = payPalAccounts;
            notifyDataSetChanged();
        }
        catch (PayPalRecyclerViewAdapter$NullPointerException e) {}
    }

    /**
     * Caches the row's subviews. The click handler for expanding the row is attached once, here,
     * not on each bind.
     */
    public class AccountViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        LinearLayout emailRow;

        TextView emailText;

        LinearLayout removeRow;

        TextView removeButtonText;

        ImageView chevronIcon;

        AccountViewHolder(View itemView)
        {
            super(itemView);

            emailRow = (LinearLayout) itemView.findViewById(R.id.paypal_email_row);
            emailText = (TextView) itemView.findViewById(R.id.paypal_email_text);
            removeRow = (LinearLayout) itemView.findViewById(R.id.paypal_remove_row);
            removeButtonText = (TextView) itemView.findViewById(R.id.paypal_remove_button_text);
            chevronIcon = (ImageView) itemView.findViewById(R.id.chevron_icon_for_paypal_email);

            InstrumentationCallbacks.setOnClickListenerCalled(this.emailRow, new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // NO_POSITION means the holder is no longer bound to an item, for example just
                    // after a data change, so the click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    // Toggle this row; expanding it collapses every other row
                    if (removeRow.getVisibility() == View.VISIBLE)
                    {
                        // The remove row's visibility serves as the current state; bindAccountRow
                        // keeps it in step with isSelected.
                        PayPalAccountAdapter.this.accounts.get(getAdapterPosition()).setSelected(false);
                    } else {
                        for (Iterator<PayPalAccount> iterator = PayPalAccountAdapter.this.accounts.iterator(); iterator.hasNext();) {
                            PayPalAccount tempAccount = iterator.next();
                            tempAccount.setSelected(false);
                        }
                        PayPalAccountAdapter.this.accounts.get(getAdapterPosition()).setSelected(true);
                    }

                    // A full refresh rebinds every row, so rows collapsed by the loop above also
                    // update their chevrons and remove rows.
                    notifyDataSetChanged();
                    // After the refresh, focus is sent back to this row so accessibility users
                    // stay on the row they just toggled.
                    if (OnDotAppUtils.isAccessibilityEnabled(PayPalAccountAdapter.this.context)) {
                        emailRow.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        AccountViewHolder.this.emailRow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        emailRow.setFocusable(true);
                        emailRow.setFocusableInTouchMode(true);
                    }
                }
            });
        }

        /**
         * Left empty; clicks are handled by the listener set on emailRow in the constructor.
         */
        @Override
        public void onClick(View view) {}
    }
}
