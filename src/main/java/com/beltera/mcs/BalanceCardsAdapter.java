/*
 * Turns a list of string-keyed maps into card-balance rows for a RecyclerView. The constructor and
 * setItems both reorder that list in place, moving the first entry that matches a fixed key/value
 * pair to the front. Each row is inflated from row_card_balances_list and filled by
 * BalanceViewHolder.bindRow. A row shows either an alert panel whose clicks go to
 * BalanceActionListener, or a title and value formatted by balance type followed by a section
 * header and separator. The filter string stored by setCurrentFilter is passed to amount
 * formatting for plain balances.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.adapters.BalanceListAdapter$IOException;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.List;

public class BalanceCardsAdapter extends RecyclerView.Adapter {
    /**
     * May be null; bindRow then attaches no click handler to the alert panel.
     */
    BalanceActionListener listener;

    public interface BalanceActionListener {
        void onAlertClicked();
    }

    private final Context context;
    /**
     * Shared with the caller and reordered in place, so adapter positions are indices into this
     * same list.
     */
    List<HashMap<String, Object>> items;
    /**
     * Null until setCurrentFilter is called; passed as the last argument of formatAmount only in
     * the plain positive and negative amount branches.
     */
    private String currentFilter;

    public BalanceCardsAdapter(Context context, BalanceActionListener listener, List<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        promoteSelectedItem();
    }

    /**
     * Null maps and maps without the first key are skipped, and the scan stops at the first match.
     * If that match is past index 0 it is moved to the front and earlier items shift down by one,
     * so a match at index 2 in [A,B,C,D] gives [C,A,B,D]. A match at index 0 or no match leaves
     * the list unchanged. The list must support remove and add.
     */
    private void promoteSelectedItem() {
        if (items == null || items.isEmpty()) return;

        int selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) continue;
            if (items.get(i).get(StringDecryptor.decrypt(4, "")) == null) continue;

            if (StringDecryptor.decrypt(2279, "").equals(items.get(i).get(StringDecryptor.decrypt(81, "")))) {
                // an item that is already first stays where it is
                if (i != 0) selectedIndex = i;
                break;
            }
        }

        // The value -1 means nothing needs moving.
        if (selectedIndex != -1) {
            final HashMap<String, Object> selectedItem = items.get(selectedIndex);
            items.remove(selectedIndex);
            items.add(0, selectedItem);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        } catch (BalanceListAdapter$IOException er) {

        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateHolder(parent, viewType);
        } catch (BalanceListAdapter$IOException er) {

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindHolder((BalanceViewHolder) holder, position);
        } catch (BalanceListAdapter$IOException er) {

        }
    }

    /**
     * This replaces the list and applies the same reordering as the constructor; the displayed
     * rows refresh only when the RecyclerView is told the data changed.
     */
    public void setItems(List<HashMap<String, Object>> items) {
        try {
            this.items = items;
            promoteSelectedItem();
        } catch (BalanceListAdapter$IOException er) {

        }
    }

    public BalanceViewHolder inflateHolder(ViewGroup parent, int indexPager) {
        try {
            // Passing parent supplies layout params, and attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.row_card_balances_list, parent, false);
            return new BalanceViewHolder(view);
        } catch (BalanceListAdapter$IOException er) {

        }
        return null;
    }

    public void bindHolder(BalanceViewHolder holder, int position) {
        try {
            holder.bindRow(position);
        } catch (BalanceListAdapter$IOException er) {

        }
    }

    /**
     * The new value is used the next time a row is bound.
     */
    public void setCurrentFilter(String filtration) {
        try {
            this.currentFilter = filtration;
        } catch (BalanceListAdapter$IOException er) {

        }
    }

    public String getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Looks up the row's child views once, so each bind reuses the same references.
     */
    protected class BalanceViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layoutAttributes;
        private final TextView header, statusTitle, statusValue;
        private final View separator, separatorItems;
        private final LinearLayout balanceExtendedAlert;

        public BalanceViewHolder(View v) {
            super(v);
            layoutAttributes = v.findViewById(R.id.layout_attributes);
            header = v.findViewById(R.id.tv_header);
            statusTitle = v.findViewById(R.id.tv_card_status_title);
            statusValue = v.findViewById(R.id.tv_card_status_value);
            balanceExtendedAlert = v.findViewById(R.id.layout_balance_extended_alert);
            separator = v.findViewById(R.id.separator);
            separatorItems = v.findViewById(R.id.separator_items);
        }

        public void bindRow(int position) {
            // Holders are recycled, so both panels are hidden first so that visibility from the
            // previous row is not carried over.
            layoutAttributes.setVisibility(android.view.View.GONE);
            balanceExtendedAlert.setVisibility(android.view.View.GONE);

            // Calls toString on the entry, so a missing value throws NullPointerException.
            final String cardType = items.get(position).get(StringDecryptor.decrypt(3, "")).toString();

            // Alert rows need a case-insensitive card-type match and an exact equals on a second
            // entry; a null second entry fails equals and takes the balance branch.
            if (cardType.equalsIgnoreCase(StringDecryptor.decrypt(5, "")) && StringDecryptor.decrypt(117, "").equals(BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(561, "")))) {
                layoutAttributes.setVisibility(android.view.View.GONE);
                balanceExtendedAlert.setVisibility(android.view.View.VISIBLE);

                balanceExtendedAlert.setClickable(true);
                if (BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(-25, "")) != null) {
                    final TextView alertTitle = balanceExtendedAlert.findViewById(R.id.balance_extended_alert_title);
                    alertTitle.setText(BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(11, "")).toString());
                }
                final TextView alertDescription = balanceExtendedAlert.findViewById(R.id.balance_extended_alert_description);
                alertDescription.setText(BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(1023, "")).toString());
                // Without a listener the panel is still shown and clickable, but clicking it does
                // nothing.
                if (listener != null) {
                    InstrumentationCallbacks.setOnClickListenerCalled(balanceExtendedAlert, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                listener.onAlertClicked();
                            } catch (BalanceListAdapter$IOException er) {

                            }
                        }
                    });
                }
                // Alert rows return here, so the header, separator and separatorItems are not
                // updated for them.
                return;
            } else {
                layoutAttributes.setVisibility(android.view.View.VISIBLE);
                balanceExtendedAlert.setVisibility(android.view.View.GONE);

                // balType is empty, so the concatenations only turn each entry into text; a null
                // entry becomes the literal text "null".
                String balType = "";
                String[] arySavingsBalType = {
                        StringDecryptor.decrypt(6, "")
                };
                String[] aryCreditBalType = {
                        StringDecryptor.decrypt(-12, "")
                };

                // Savings types show two map entries as raw text and are never parsed as numbers.
                if (matchesAnyType(BalanceCardsAdapter.this.items.get(position), arySavingsBalType)) {
                    statusTitle.setText(balType + BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(81, "")));
                    statusValue.setText(balType + BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(245, "")));
                } else {
                    statusTitle.setText(balType + BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(975, "")));
                    // Double.parseDouble throws NumberFormatException for non-numeric text,
                    // including "null" from a missing entry.
                    double balanceNumber = Double.parseDouble(balType + BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(3, "")));

                    // Credit types show the formatted number followed by the percentage
                    // placeholder, with an empty third argument instead of the current filter.
                    if (matchesAnyType(BalanceCardsAdapter.this.items.get(position), aryCreditBalType)) {
                        statusValue.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(statusValue.getContext(), balanceNumber, "")
                                + context.getResources().getString(R.string.app_text_percentage_placeholder)));
                    } else {
                        String[] aryBalType = {
                                StringDecryptor.decrypt(-3, ""),
                        };

                        // Points types show a separate entry plus the points label, and the parsed
                        // number is not used.
                        if (matchesAnyType(BalanceCardsAdapter.this.items.get(position), aryBalType)) {
                            statusValue.setText(balType + BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(583, "")) + " "
                                    + statusValue.getContext().getString(R.string.app_text_points_placeholder));
                        } else if (balanceNumber < 0) {
                            // Negative amounts are negated before formatting and placed into the
                            // neg_balance_amount template, so -12.5 is formatted as 12.5 inside
                            // that template.
                            statusValue.setText(context.getString(R.string.neg_balance_amount, SpendInsightUtils.toSpannable(
                                    OnDotAppUtils.formatAmount(statusValue.getContext(), -1 * balanceNumber, getCurrentFilter()))));
                        } else {
                            statusValue.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(statusValue.getContext(), balanceNumber, getCurrentFilter())));
                        }
                    }
                }
            }

            // Boolean.valueOf is true only for text equal to "true", ignoring case; "yes", "1" or
            // "null" all hide the header.
            if (Boolean.valueOf(BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(143, "")).toString())) {
                header.setVisibility(android.view.View.VISIBLE);
                separator.setVisibility(android.view.View.VISIBLE);
                CharSequence header_text = "";
                String tab = "";
                if (BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(6, "")) != null)
                    tab = BalanceCardsAdapter.this.items.get(position).get(StringDecryptor.decrypt(407, "")).toString();

                // The first matching tab wins. One tab shows the header but hides the separator,
                // and an unmatched tab hides both, leaving header_text empty.
                if (tab.equalsIgnoreCase(StringDecryptor.decrypt(943, ""))) {
                    separator.setVisibility(android.view.View.GONE);
                    header_text = translateOrDefault(StringDecryptor.decrypt(7, ""), BalanceCardsAdapter.this.context.getResources().getString(R.string.app_statement_balance_header));
                } else if (tab.equalsIgnoreCase(StringDecryptor.decrypt(6, "")))
                    header_text = translateOrDefault(StringDecryptor.decrypt(4, ""), BalanceCardsAdapter.this.context.getResources().getString(R.string.app_statement_balance_info));
                else if (tab.equalsIgnoreCase(StringDecryptor.decrypt(-72, "")) || tab.equalsIgnoreCase(StringDecryptor.decrypt(210, "")) || tab.equalsIgnoreCase(StringDecryptor.decrypt(32, "")))
                    header_text = translateOrDefault(StringDecryptor.decrypt(341, ""), BalanceCardsAdapter.this.context.getResources().getString(R.string.app_limit_rates_and_fees));
                else if (tab.equalsIgnoreCase(StringDecryptor.decrypt(35, "")) || tab.equalsIgnoreCase(StringDecryptor.decrypt(187, "")))
                    header_text = translateOrDefault(StringDecryptor.decrypt(-94, ""), BalanceCardsAdapter.this.context.getResources().getString(R.string.app_rewards));
                else {
                    header.setVisibility(android.view.View.GONE);
                    separator.setVisibility(android.view.View.GONE);
                }

                // The text is set even when the header is hidden, which clears stale text from a
                // recycled row.
                header.setText(header_text);
            } else {
                header.setVisibility(android.view.View.GONE);
                separator.setVisibility(android.view.View.GONE);
            }

            // Marks the boundary below a row when its flag entry reads "true".
            setVisibleIfTrue(BalanceCardsAdapter.this.items, separatorItems, position);

        }

        private void setVisibleIfTrue(List<HashMap<String, Object>> items, View v, int index) {
            // Only ever sets VISIBLE; when the flag is not "true" the view keeps its current
            // visibility. A missing entry throws NullPointerException.
            if (Boolean.valueOf(items.get(index).get(StringDecryptor.decrypt(135, "")).toString())) {
                v.setVisibility(android.view.View.VISIBLE);
            }
        }

        /**
         * Returns the catalog text for code, or defaultText when that text is null, empty, or
         * equal (ignoring case) to the generic something-went-wrong message. The application
         * context is passed to the catalog, while the fallback strings come from the adapter's
         * context.
         */
        private String translateOrDefault(String code, String defaultText) {
            final MessageCatalog catalog = MessageCatalog.getInstance();
            final String text = catalog.getFormattedText(BalanceCardsAdapter.this.context.getApplicationContext(), code, null);

            if (TextUtils.isEmpty(text)) return defaultText;
            if (BalanceCardsAdapter.this.context.getResources().getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(text))
                return defaultText;

            return text;
        }

        /**
         * Returns true as soon as the item's type entry equals any of the given types, ignoring
         * case. A null entry or an empty types array gives false.
         */
        private boolean matchesAnyType(HashMap<String, Object> item, String... types) {
            for (String type : types) {
                if (item.get(XorStringDecoder.decodeString("", 6)) != null
                        && item.get(XorStringDecoder.decodeString("", -22)).toString().equalsIgnoreCase(type)) {
                    return true;
                }
            }
            return false;
        }

    }

}
