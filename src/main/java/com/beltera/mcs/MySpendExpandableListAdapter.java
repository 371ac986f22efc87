/*
 * Feeds an expandable list with spending data. Each group is a MySpendTransactionHeader, and its
 * children are the OndotTransaction list that the map holds for that header. The headers list is
 * rebuilt from the map's keys whenever data is replaced or merged, so group positions follow the
 * map's iteration order. updateTransactions and addTransactions make that order newest month first
 * when grouping by month outside location mode. getGroupView renders either a summary row or a
 * plain title row, and getChildView renders each transaction through bindTransactionView or a
 * shimmer or empty state.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.MySpendTransactionListAdaptor;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Expandable list adapter for My Spend transactions.
 * Shows group headers (month, merchant or location based),
 * child transactions, and shimmer loading states.
 */
public class MySpendExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate views, read resources and colours, and build TransactionView rows.
     */
    private final Context context;
    /**
     * Keys of transactionsByHeader in map iteration order; group positions index this list, so it
     * must be rebuilt with updateHeaders whenever the map is replaced or changed.
     */
    private List<MySpendTransactionHeader> headers;
    private Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader;
    /**
     * Both flags are fixed at construction; location mode takes precedence over month grouping in
     * getGroupView and suppresses the month sort, while getChildView checks only groupByMonth.
     */
    private final boolean groupByMonth;
    private final boolean locationMode;
    /**
     * Changed only by updateTransactions; when false, shimmer placeholder rows stay blank instead
     * of animating.
     */
    private boolean showShimmer = false;

    /**
     * A null map becomes an empty HashMap so later lookups need no null checks; the given map is
     * kept as is and not sorted, so the first group order is the map's own order.
     */
    public MySpendExpandableListAdapter(
            Context context,
            Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader,
            boolean groupByMonth,
            boolean locationMode) {
        this.context = context;
        if (transactionsByHeader == null) {
            transactionsByHeader = new HashMap<>();
        }
        updateHeaders(transactionsByHeader);
        this.transactionsByHeader = transactionsByHeader;
        this.groupByMonth = groupByMonth;
        this.locationMode = locationMode;
    }

    /**
     * Copies the keys into a new list; a null map leaves the previous list untouched.
     */
    private void updateHeaders(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
        if (transactionsByHeader != null) {
            this.headers = new ArrayList<>(transactionsByHeader.keySet());
        }
    }

    /**
     * Sorts transaction headers by year and month in descending order.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> sortByYearMonth(
            Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
        try {
            // Orders by year descending, then by month descending: with the same year and months 3
            // and 7, Integer.compare(7, 3) is 1, so month 7 sorts first. A TreeMap treats keys
            // that compare as 0 as one key, so headers sharing a year and month fold into one
            // entry, with the value from the later putAll entry kept.
            TreeMap<MySpendTransactionHeader, List<OndotTransaction>> sortedByYearMonth =
                    new TreeMap<>((header1, header2) -> {
                        try {
                            if (header2.getYear() == header1.getYear()) {
                                return Integer.compare(header2.getMonth(), header1.getMonth());
                            } else {
                                return Integer.compare(header2.getYear(), header1.getYear());
                            }
                        } catch (MySpendTransactionListAdaptor.ParseException e) {
                            return 0; // Treat as equal on error
                        }
                    });

            // putAll copies the entries into the sorted map; the input map itself is not
            // reordered.
            sortedByYearMonth.putAll(transactionsByHeader);
            return sortedByYearMonth;
        } catch (MySpendTransactionListAdaptor.ParseException e) {
            return null;
        }
    }

    /**
     * Replaces the adapter data with the given transactions and refreshes the list.
     */
    public void updateTransactions(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsMapped, boolean showShimmer) {
        // A null argument yields an empty map, so the list shows zero groups.
        if (transactionsMapped == null) {
            transactionsMapped = new HashMap<>();
        }

        // Stored before notifyDataSetChanged so the redrawn rows read the new flag.
        this.showShimmer = showShimmer;

        // Only month grouping outside location mode is sorted; merchant and location data keep the
        // order of the supplied map.
        if (this.groupByMonth && !locationMode) {
            transactionsMapped = sortByYearMonth(transactionsMapped);
        }

        // Headers are rebuilt from the possibly sorted map before it is stored, keeping the list
        // and the map in step before the redraw.
        updateHeaders(transactionsMapped);
        this.transactionsByHeader = transactionsMapped;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy; keys added through it reach headers only after the
     * next updateHeaders call.
     */
    public Map<MySpendTransactionHeader, List<OndotTransaction>> getTransactionsByHeader() {
        return transactionsByHeader;
    }

    /**
     * Returns the transaction at a specific child position in a group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's header, then the child at that index; the header must map to a
        // non-null list here, unlike getChildrenCount, which tolerates a null list.
        return this.transactionsByHeader.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based IDs, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A header whose value is null counts as having zero children.
        if (this.transactionsByHeader.get(headers.get(groupPosition)) != null) {
            count = this.transactionsByHeader.get(headers.get(groupPosition)).size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            // getHeader returns null when the headers list is null or empty.
            return getHeader(groupPosition);
        } catch (MySpendTransactionListAdaptor.ParseException e) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        try {
            // headers is set by the constructor before the list can call this.
            return this.headers.size();
        } catch (MySpendTransactionListAdaptor.ParseException e) {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds the group view (month, merchant or location header, or a title header).
     * Handles different view modes:
     * - Month grouping: shows month and year
     * - Merchant grouping: shows merchant name
     * - Location mode: shows region or special labels (others, online)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Month, merchant and location summary rows share the TransactionView layout with child
        // rows; title headers and a null header use a plain text view.
        View view = convertView;
        MySpendTransactionHeader applicationHeader = getHeader(groupPosition);

        if (applicationHeader != null && !applicationHeader.isTitleHeader()) {
            // A recycled TextView comes from the title-header branch below and lacks the summary
            // row's child views, so a new TransactionView is built instead.
            if (convertView == null || convertView instanceof TextView) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(StringDecoder.decode(3, "oe|ir|Vcejao{uc"));
                view = new TransactionView(context);
            }

            // On group rows the sub-list shimmer and the no-transaction label are hidden and the
            // content container shown, resetting whatever a recycled row last displayed.
            ShimmerFrameLayout shimmerSubListView = view.findViewById(R.id.shimmer_view_transaction_sub_list);
            ShimmerFrameLayout txtIconShimmerContainer = view.findViewById(R.id.shimmer_icon_container);
            shimmerSubListView.setVisibility(View.GONE);

            TextView txtNoTransaction = view.findViewById(R.id.no_transaction_lb);
            txtNoTransaction.setVisibility(View.GONE);

            LinearLayout parentView = view.findViewById(R.id.parent_view);
            parentView.setVisibility(View.VISIBLE);

            view.setTag(applicationHeader);

            // The arrow icon mirrors the expansion state on every bind.
            if (isExpanded) {
                view.findViewById(R.id.arrow_group_indicator).setBackgroundResource(R.drawable.ic_expand_less);
            } else {
                view.findViewById(R.id.arrow_group_indicator).setBackgroundResource(R.drawable.ic_expand_more);
            }

            // The category stripe is hidden on group rows but keeps its layout space.
            view.findViewById(R.id.category_indicator).setVisibility(View.INVISIBLE);

            ImageView iconImageView = view.findViewById(R.id.merchant_icon);
            TextView counterTransactionView = view.findViewById(R.id.transaction_count_logo);
            counterTransactionView.setBackgroundColor(context.getColor(R.color.color_app_icon_image));

            TextView titleTextView = view.findViewById(R.id.txtTitle);

            TextView transactionTypeTextView = view.findViewById(R.id.txtTxnType);
            transactionTypeTextView.setVisibility(View.VISIBLE);

            TextView amountTextView = view.findViewById(R.id.txtAmount);
            // The absolute value is displayed, while the colour uses the signed total: a total of
            // -42.5 is formatted as 42.5, and applyAmountColor still receives -42.5.
            double amountValue = applicationHeader.getTotalSpend();
            double amount = amountValue < 0 ? -1 * applicationHeader.getTotalSpend() : applicationHeader.getTotalSpend();
            final SpannableString formattedAmount = formatAmount(amount);
            amountTextView.setText(formattedAmount);
            SpendInsightUtils.applyAmountColor(amountTextView, applicationHeader.getTotalSpend(), R.color.color_list_sub_title_text);

            if (locationMode) {
                // An empty-view header shows only the "no transactions on map" label and hides the
                // content row.
                if (applicationHeader.isEmptyView()) {
                    txtNoTransaction.setText(context.getString(R.string.no_transaction_available_on_map));
                    txtNoTransaction.setVisibility(View.VISIBLE);
                    parentView.setVisibility(View.GONE);
                } else {
                    txtNoTransaction.setVisibility(View.GONE);
                    parentView.setVisibility(View.VISIBLE);
                }

                iconImageView.setVisibility(View.GONE);
                counterTransactionView.setVisibility(View.VISIBLE);

                List<OndotTransaction> transactions = getTransactionsByHeader().get(applicationHeader);
                // Uses the mapped list's size when present; otherwise it parses the first
                // space-separated token of the count text, so "12 transactions" gives 12. That
                // text must then start with an integer, or parseInt throws NumberFormatException.
                int counterTransaction = transactions != null ? transactions.size() :
                        Integer.parseInt(applicationHeader.getNumberOfTransaction().split(" ")[0]);

                counterTransactionView.setText(String.valueOf(counterTransaction));

                // Region for a location cluster, else the "others" label; every remaining header
                // gets the online label.
                if (applicationHeader.isLocationCluster()) {
                    titleTextView.setText(applicationHeader.getRegion());
                } else if (applicationHeader.getIsOthers()) {
                    titleTextView.setText(context.getString(R.string.app_where_others_transactions));
                } else {
                    titleTextView.setText(context.getString(R.string.app_where_online_transactions));
                }
            } else if (groupByMonth) {
                // Month mode formats the title from month name and year, then picks an icon by
                // month number and tints it with the app icon colour.
                titleTextView.setText(String.format(Locale.getDefault(), StringDecoder.decode(175, "*c17w"), applicationHeader.getMonthName(), applicationHeader.getYear()));
                iconImageView.setImageDrawable(SpendInsightUtils.getMonthIcon(context, applicationHeader.getMonth()));
                iconImageView.setColorFilter(context.getColor(R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            } else {
                // Merchant mode shows the merchant name with an icon chosen by merchant code.
                titleTextView.setText(applicationHeader.getMerchantName());
                iconImageView.setImageDrawable(SpendInsightUtils.getCategoryIcon(context, applicationHeader.getMerchantCode()));
            }

            // The count text is shown in all three modes.
            transactionTypeTextView.setText(applicationHeader.getNumberOfTransaction());

            // The two branches differ only in the fixed text joined between and after the parts,
            // so the spoken label changes with expansion state.
            if (isExpanded) {
                // Build an accessibility label from title, transaction count and amount
                final String accessibilityLabel =titleTextView.getText()   + StringDecoder.decode(1575, ")(")
                        + transactionTypeTextView.getText()  + StringDecoder.decode(1519, "ap")
                        + amountTextView.getText()  + StringDecoder.decode(2, ",#@jsedl*\u007fm}.{\u007f1Q|xywgk|4");

                view.setContentDescription(accessibilityLabel);
            } else {
                // Build an accessibility label from title, transaction count and amount
                final String accessibilityLabel = titleTextView.getText()  + StringDecoder.decode(1189, "+&")
                        + transactionTypeTextView.getText()  + StringDecoder.decode(6, "('")
                        + amountTextView.getText()  + StringDecoder.decode(3, "-$Airjeo+xl~/d~2vlewy|7");

                view.setContentDescription(accessibilityLabel);
            }

            // Clears the icon container's shimmer, since group rows show a static icon.
            if (txtIconShimmerContainer.isShimmerVisible()) {
                txtIconShimmerContainer.setShimmer(null);
            }
        } else {
            // Title headers and a null header get a freshly inflated view on every call;
            // convertView is not reused here.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(StringDecoder.decode(3, "oe|ir|Vcejao{uc"));
            Objects.requireNonNull(inflater);
            view = inflater.inflate(R.layout.myspend_transaction_header_view, null);
            // The cast expects the layout's root to be a TextView, the same fact the recycling
            // check at the top of this method relies on.
            TextView title = (TextView) view;
            // With a null header, the layout's default text stays.
            if (applicationHeader != null) {
                title.setText(applicationHeader.getTitleHeader());
            }
            view.setTag(applicationHeader);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on transaction rows be handled as child selections.
        return true;
    }

    /**
     * Merges new transactions into the existing data and refreshes the list.
     */
    public synchronized void addTransactions(Map<MySpendTransactionHeader, List<OndotTransaction>> map) {
        // Synchronized on the adapter; a null map merges nothing but still refreshes the list.
        if (map == null) {
            map = new HashMap<>();
        }
        // Keys already present have their lists replaced, not appended to; the stored map is
        // changed in place, so callers holding it from getTransactionsByHeader see the merge.
        transactionsByHeader.putAll(map);

        // Re-sorting places merged months in descending order; a new TreeMap is built even if the
        // map was already sorted.
        if (this.groupByMonth && !locationMode) {
            transactionsByHeader = sortByYearMonth(transactionsByHeader);
        }
        updateHeaders(transactionsByHeader);
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The header is needed only for the month-mode checks below.
        OndotTransaction transaction = (OndotTransaction) getChild(groupPosition, childPosition);
        MySpendTransactionHeader header = getHeader(groupPosition);

        // Every branch below sets visibility for the shimmer, the label and the content, so a
        // recycled row shows nothing left over.
        if (convertView == null) {
            convertView = new TransactionView(context);
        }

        // The category stripe is coloured by merchant type and made visible, unlike on group rows.
        convertView.findViewById(R.id.category_indicator).setBackgroundColor(SpendInsightUtils.getMerchantColor(context, transaction.getMerchantType()));
        convertView.findViewById(R.id.category_indicator).setVisibility(View.VISIBLE);

        ShimmerFrameLayout shimmerSubListView = convertView.findViewById(R.id.shimmer_view_transaction_sub_list);
        shimmerSubListView.setVisibility(View.GONE);

        TextView txtNoTransaction = convertView.findViewById(R.id.no_transaction_lb);
        txtNoTransaction.setVisibility(View.GONE);

        LinearLayout parentView = convertView.findViewById(R.id.parent_view);
        parentView.setVisibility(View.GONE);

        // Without month grouping, the transaction is always bound, with no shimmer or empty state.
        if (!groupByMonth) {
            shimmerSubListView.setVisibility(View.GONE);
            txtNoTransaction.setVisibility(View.GONE);
            parentView.setVisibility(View.VISIBLE);
            bindTransactionView(convertView, transaction);
        } else if (header != null && !header.getTransactionIds().isEmpty() && !transaction.isNoDataAvailable()) {
            // A placeholder from createShimmerPlaceholder hides the content; the shimmer shows and
            // starts only when showShimmer is true, else the row stays blank.
            if (transaction.getShimmerEnable()) {
                txtNoTransaction.setVisibility(View.GONE);
                parentView.setVisibility(View.GONE);

                if (showShimmer) {
                    shimmerSubListView.setVisibility(View.VISIBLE);
                    shimmerSubListView.startShimmer();
                }
            } else {
                txtNoTransaction.setVisibility(View.GONE);
                parentView.setVisibility(View.VISIBLE);
                shimmerSubListView.setVisibility(View.GONE);

                bindTransactionView(convertView, transaction);

                // Stops a shimmer still running from when this view last showed a placeholder.
                shimmerSubListView.stopShimmer();
            }
        } else {
            txtNoTransaction.setVisibility(View.VISIBLE);
            parentView.setVisibility(View.GONE);
            shimmerSubListView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Binds transaction data to the transaction list item view.
     * Handles:
     * - Merchant/category icon loading with shimmer placeholder
     * - Transaction amount formatting and colour coding (positive/negative)
     * - Shimmer loading state transitions
     */
    private void bindTransactionView(View convertView, OndotTransaction transaction) {
        // This is the icon container's shimmer, not the sub-list shimmer used in getChildView.
        final ShimmerFrameLayout shimmerSubListView = convertView.findViewById(R.id.shimmer_icon_container);
        final ImageView subListIcon = convertView.findViewById(R.id.merchant_icon);
        // The category icon is shown at once and reused below as the Picasso placeholder.
        final Drawable drawable = SpendInsightUtils.getCategoryIcon(context, transaction.getMerchantType());
        subListIcon.setImageDrawable(drawable);

        TextView titleTextView = convertView.findViewById(R.id.txtTitle);

        // Title fallback order: enrichment merchant name, then the raw merchant, then empty. HTML
        // entities are unescaped, so "&amp;" shows as "&".
        if (transaction.getEnrichmentData() != null
                && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getName() != null) {
            String merchantName = transaction.getEnrichmentData().getMerchant().getName();
            titleTextView.setText(StringEscapeUtils.unescapeHtml4(merchantName));
        } else if (transaction.getTransMerchant() != null) {
            titleTextView.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
        } else {
            titleTextView.setText("");
        }

        TextView dateTextView = convertView.findViewById(R.id.txtTxnTime);
        // Date text comes from DateUtils.formatLocalDate with a fixed pattern argument.
        dateTextView.setText(DateUtils.formatLocalDate(context, transaction.getTransDate(), XorStringDecoder.decodeString("X[Z8}~7<dgf9", -75), false));
        dateTextView.setVisibility(View.VISIBLE);

        TextView txtAmountStatus = convertView.findViewById(R.id.txtAmountStatus);
        String txtStatus = "";
        if (transaction.gettransStatus() != null) {
            txtStatus = SpendInsightUtils.resolveDisplayName(context, transaction.gettransStatus(), transaction.getTransactionGroupId());
        }

        // An empty status hides its view and adds nothing to the accessibility label.
        if (!TextUtils.isEmpty(txtStatus)) {
            txtAmountStatus.setText(txtStatus);
            txtAmountStatus.setVisibility(View.VISIBLE);
        } else {
            txtAmountStatus.setVisibility(View.GONE);
        }

        TextView amountTextView = convertView.findViewById(R.id.txtAmount);
        // The colour is reset first because a recycled row may still carry the positive colour
        // from an earlier transaction.
        amountTextView.setTextColor(ContextCompat.getColor(context, R.color.color_my_spend_transaction_amount));

        // The default_currency resource is used when tranCurrency is null or empty.
        String defaultCurrency = context.getResources().getString(R.string.default_currency);
        String currencyCode = defaultCurrency;

        if (transaction.gettranCurrency() != null
                && (transaction.gettranCurrency().length() > 0)) {
            currencyCode = transaction.gettranCurrency();
        }

        // A null or empty amount string leaves the formatted 0.0.
        String amountText = OnDotAppUtils.formatCurrency(context, 0.0, currencyCode);
        if (transaction.gettransAmount() != null
                && (transaction.gettransAmount().length() > 0)) {
            // The sign picks the format: "7.5" gives "+" plus formatted 7.5 in the positive
            // colour, "-7.5" formats 7.5 in the default colour, and "0" formats 0 unsigned. A
            // non-numeric string makes parseDouble throw NumberFormatException.
            if (Double.parseDouble(transaction.gettransAmount()) == 0) {
                amountText = OnDotAppUtils.formatCurrency(
                        context, Double.parseDouble(transaction.gettransAmount()), currencyCode);
            } else {
                if (Double.parseDouble(transaction.gettransAmount()) > 0) {
                    amountTextView.setTextColor(ContextCompat.getColor(this.context, R.color.transaction_detail_positive_amount_color));
                    amountText = new StringBuilder().append("+").append(
                            OnDotAppUtils.formatCurrency(context, Double.parseDouble(
                                    transaction.gettransAmount()), currencyCode)).toString();
                } else {
                    amountText = OnDotAppUtils.formatCurrency(
                            context, Double.parseDouble(transaction.gettransAmount()) * -1, currencyCode);
                }
            }
        }

        if (currencyCode != null && amountText != null) {
            amountTextView.setText(SpendInsightUtils.toSpannable(amountText));
        }

        // Title, status, amount and the list-item action string are joined into one spoken label
        // for the row.
        final String accessibilityLabel =
                titleTextView.getText()
                        + XorStringDecoder.decodeString("dk", 74)
                        + txtStatus
                        + XorStringDecoder.decodeString("87", -74)
                        + amountTextView.getText()
                        + context.getString(R.string.transaction_list_item_action);

        convertView.setContentDescription(accessibilityLabel);
        // The keyed tag attaches the transaction to the row without using the plain tag.
        convertView.setTag(R.string.PARAM_2, transaction);

        // Only enrichment data supplies a logo URL; the raw merchant fields do not.
        String logoUrl = null;
        if (transaction.getEnrichmentData() != null
                && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
            logoUrl = transaction.getEnrichmentData().getMerchant().getLogoURL();
        }

        // While the logo loads, the icon shimmer runs only if showShimmer is true.
        if (!TextUtils.isEmpty(logoUrl)) {
            if (showShimmer) {
                shimmerSubListView.startShimmer();
            }

            // Picasso loads asynchronously; the category drawable shows until the logo arrives,
            // and both callbacks end the shimmer.
            Picasso.get()
                    .load(logoUrl)
                    .placeholder(drawable)
                    .into(subListIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (shimmerSubListView != null) {
                                // On success the shimmer stops and is detached from the container.
                                shimmerSubListView.stopShimmer();
                                shimmerSubListView.setShimmer(null);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (shimmerSubListView != null) {
                                shimmerSubListView.stopShimmer();
                                shimmerSubListView.setShimmer(null);
                                // On failure the category placeholder stays, and the container
                                // gets a fixed background colour parsed from a constant string.
                                shimmerSubListView.setBackgroundColor(Color.parseColor(StringDecoder.decode(6, "%789:;<=>")));
                            }
                        }
                    });
        } else {
            // With no logo to load, a pending logo request and a shimmer left over from a recycled
            // row are cleared.
            Picasso.get().cancelRequest(subListIcon);
            // Detaching is done only when a shimmer is still showing.
            if (shimmerSubListView.isShimmerVisible()) {
                shimmerSubListView.setShimmer(null);
            }
        }
    }

    /**
     * Returns null when headers is null or empty; getGroupView and getChildView both handle null.
     * Otherwise the position must be within range.
     */
    public MySpendTransactionHeader getHeader(int position) {
        MySpendTransactionHeader header = null;
        try {
            if (headers != null && !headers.isEmpty()) {
                header = headers.get(position);
            }
        } catch (MySpendTransactionListAdaptor.ParseException e) {
            // ignore
        }

        return header;
    }


    /**
     * Formats group totals by passing the dollar string resource as the currency argument to
     * formatCurrency, then converting the result to a SpannableString.
     */
    SpannableString formatAmount(final double amount) {
        SpannableString spanFormatted;

        final String dollarString = context.getString(R.string.dollar);
        spanFormatted = SpendInsightUtils.toSpannable(OnDotAppUtils.formatCurrency(context, amount, dollarString));

        return spanFormatted;
    }

    /**
     * Builds a transaction with only the shimmer flag set; placed in a month's list, it makes
     * getChildView show a loading row while showShimmer is true.
     */
    public OndotTransaction createShimmerPlaceholder() {
        OndotTransaction shimmerTransaction = null;
        try {
            shimmerTransaction = new OndotTransaction();
            shimmerTransaction.setShimmerEnable(true);
        } catch (MySpendTransactionListAdaptor.ParseException e) {
            // ignore
        }

        return shimmerTransaction;
    }
}
