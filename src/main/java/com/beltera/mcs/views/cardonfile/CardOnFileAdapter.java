/*
 * A RecyclerView adapter that shows one card-on-file merchant per row: the name, a logo with a
 * category-icon placeholder, a formatted date, a balance or status, and an alert icon for entries
 * that are not linked but pending. setItems swaps in the list and redraws every row, and
 * onBindViewHolder hands each row to populateItem. Each row's holder routes clicks on the parent
 * view to onClick. onClick either folds the child list open or shut, or opens
 * COFMerchantDetailsActivity with customerId, the row tag and cardFilter.
 */
package com.beltera.mcs.views.cardonfile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.CofMerchantInfo;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.MerchantItem;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCodec;
import com.beltera.mcs.StringTable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

class CardOnFileAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by reference in setItems, not copied; each holder's constructor passes the list
     * current at that moment to bindItems.
     */
    private List<MerchantItem> items = new ArrayList<>();
    private final String customerId;
    /**
     * Only set here and sent twice as an extra when the details screen opens.
     */
    private String cardFilter = StringTable.get(135,"");

    /**
     * Only used as an extra in the details intent.
     */
    CardOnFileAdapter(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        }
            catch (COFMerchantRecyclerAdapter$Exception ignored) {

                return 0;
            }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            // The cast holds because buildViewHolder is the only source of holders and always
            // returns MerchantParentViewHolder.
            populateItem((MerchantParentViewHolder) holder, position);
        }
            catch (COFMerchantRecyclerAdapter$Exception ignored) {

            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {
            return buildViewHolder(parent, viewType);
        }
            catch (COFMerchantRecyclerAdapter$Exception ignored) {
                return null;
        }
    }

    public void setItems(List<MerchantItem> items) {

        try {
            // notifyDataSetChanged rebinds every visible row, so populateItem runs again against
            // the new list.
            this.items = items;
            notifyDataSetChanged();
        }
            catch (COFMerchantRecyclerAdapter$Exception ignored) {
        }
    }

    /**
     * Uses the same test as the alert icon in populateItem, and a null flag never counts; e.g.
     * items with (linked, pending) of (false, true), (true, true) and (false, null) give 1.
     */
    public int countCheckedItems() {

        int checkedCount = 0;
        for (MerchantItem item : items) {
            if (item.isLinked() != null && item.isPending() != null && !item.isLinked() && item.isPending()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    public MerchantParentViewHolder buildViewHolder(final ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_merchant_parent_child_listing, parent, false);

        return new MerchantParentViewHolder(v);
    }

    public void populateItem(MerchantParentViewHolder holder, int position) {

        // With a null or empty list the row is left as inflated or as last bound.
        if (items != null && !items.isEmpty()) {

            final MerchantItem item = items.get(position);
            final Context context = holder.context;

            holder.titleView.setText(item.getName());
            holder.titleView.setTag(item.getName());

            ViewGroup viewGroup = holder.itemsLayout;
            int visibility = View.GONE;

            // Recycled rows may still show children from a previous item, so all children of
            // itemsLayout start hidden.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setVisibility(visibility);
            }

            // Assign drawable in case Merchant logo isn't set
            Drawable placeholderDrawable = context.getDrawable(R.drawable.ic_category_others);

            if (item.getDetails() != null) {
                // Merchants with details get their category icon as the placeholder instead of the
                // generic one.
                placeholderDrawable = SpendInsightUtils.getCategoryIcon(context, item.getDetails().getCategory());
            }

            // Load merchant logo
            loadCardImage(item, holder, placeholderDrawable);

            // Assign default currency
            Resources resources = context.getResources();

            // Get default currency
            String fiatCurrency = resources.getString(R.string.default_currency);

            if (item.getCurrency() != null) {
                fiatCurrency = item.getCurrency();
            }

            // Hide child items
            visibility = View.GONE;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setVisibility(visibility);
            }

            // Display required child items
            holder.amountView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.amountStatusView.setVisibility(View.VISIBLE);

            // The id becomes a string tag; in onClick a non-null tag on the clicked view skips
            // expanding and is sent in the details intent.
            StringBuilder cardId = new StringBuilder();
            cardId.append("");
            cardId.append(item.getId());

            holder.parentView.setTag(cardId.toString());

            // Set contentDescription for each item
            Long dateString = item.getDetails().getDate();
            String timeFormat = StringCodec.decode("", 27 * 29);
            // The Long date from details is formatted with a pattern decoded from StringCodec.
            String currentDate = DateUtils.formatLocalDate(context, dateString, timeFormat, false);

            holder.timeView.setText(currentDate);

            // The spoken description is the shown date, a decoded separator and the link string.
            StringBuilder sb = new StringBuilder();
            sb.append(currentDate);
            sb.append(StringCodec.decode("", 3));
            sb.append(context.getString(R.string.link));
            holder.timeView.setContentDescription(sb.toString());

            // Stays null when the balance is missing or empty, and the formatter is then called
            // with null.
            String cardBalance = null;

            // Display card balance if any
            if (item.getDetails().getBalance() != null && item.getDetails().getBalance().length() > 0) {
                cardBalance = item.getDetails().getBalance();
            }

            String cardStatus = "";

            // Get card status text
            if (item.getDetails() != null) {
                // The name comes from the detail status and the item id; when it is empty, the
                // status view keeps whatever text and description it already had.
                cardStatus = SpendInsightUtils.resolveDisplayName(context, item.getDetails().getStatus(), item.getId());
            }

            // Display card status
            if (!TextUtils.isEmpty(cardStatus)) {
                holder.amountStatusView.setText(cardStatus);

                StringBuilder expiringDateSB = new StringBuilder();
                expiringDateSB.append(StringCodec.decode("", 31 * 7));
                expiringDateSB.append(cardStatus);
                holder.amountStatusView.setContentDescription(expiringDateSB.toString());
            }

            TransactionTextFormatter.setAmountColored(context, holder.amountView, cardBalance, fiatCurrency);
            String topUpAmount = item.getDetails().getBalance();

            // A balance that parses to zero, e.g. "0.00", replaces the formatted amount with the
            // card-added string.
            if (!TextUtils.isEmpty(topUpAmount) && Double.parseDouble(topUpAmount) == 0) {
                String cardAdded = holder.context.getResources().getString(R.string.app_card_added);
                holder.amountView.setText(cardAdded);
            }

            // Pending, unlinked entries show only the alert icon, while every other row hides it
            // so recycled rows don't keep it.
            if (item.isLinked() != null && item.isPending() != null && !item.isLinked() && item.isPending()) {
                holder.timeView.setVisibility(View.GONE);
                holder.amountView.setVisibility(View.GONE);
                holder.amountStatusView.setVisibility(View.GONE);
                holder.alertIcon.setVisibility(View.VISIBLE);
            }
            else {
                holder.alertIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The URL starts as a StringTable default and becomes the merchant logo when one is set, and
     * only then does shimmer start. Picasso shows the placeholder until the load ends, and
     * ShimmerImageCallback then stops the shimmer.
     */
    static void loadCardImage(CofMerchantInfo item, MerchantParentHolder holder, Drawable placeholderDrawable) {

        String imageUrl = StringTable.get(185,"");

        if (item.getMerchantLogo() != null) {

            imageUrl = item.getMerchantLogo();

            ShimmerFrameLayout container = holder.iconContainer;
            container.startShimmer();
        }

        RequestCreator request = Picasso
                .get()
                .load(imageUrl)
                .placeholder(placeholderDrawable);

        ImageView imageView = holder.merchantIcon;

        request.into(imageView, new ShimmerImageCallback(holder));
    }

    class MerchantParentViewHolder extends MerchantParentHolder implements View.OnClickListener {

        MerchantParentViewHolder (View v) {
            super(v);
            // The child list is built once, when the holder is created, with clicks going to
            // onClick.
            bindItems(items, this::onClick);
        }
        @Override
        public void onClick(View view) {

            // Clicks on other views are ignored; for the parent view the outcomes are collapse,
            // expand or open details.
            if (view.getId() == R.id.ll_merchant_parent_view) {

                if (itemsLayout.getVisibility() == View.VISIBLE) { // Click to hide the items
                    itemsLayout.setVisibility(View.GONE);
                    // Rotation 0 is the collapsed arrow, and 90 below is the expanded one.
                    arrowIndicator.setRotation(0);
                }
                else if (itemsLayout.getChildCount() > 0 && view.getTag() == null) { // Click to show the items
                    itemsLayout.setVisibility(View.VISIBLE);
                    arrowIndicator.setRotation(90);
                }
                else { // Click to view details
                    Intent intent = new Intent(view.getContext(), COFMerchantDetailsActivity.class);
                    intent.putExtra(StringCodec.decode("",667), customerId);
                    // The tag is joined with "" so the extra is always a string.
                    intent.putExtra(StringCodec.decode("",6), view.getTag() + "");
                    intent.putExtra(StringCodec.decode("",171), cardFilter);

                    // populateItem tags the title with the merchant name, so the name is only sent
                    // for rows bound that way.
                    if (view.findViewById(R.id.txtTitle).getTag() != null) {
                        String merchantName = (String) ((TextView) view.findViewById(R.id.txtTitle)).getText();
                        intent.putExtra(StringCodec.decode("",1457), merchantName);
                    }

                    intent.putExtra(StringCodec.decode("",-78), cardFilter);
                    view.getContext().startActivity(intent);
                }
            }
        }
    }
}
