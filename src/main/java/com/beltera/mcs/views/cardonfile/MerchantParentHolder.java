/*
 * Finds the views of a merchant group row each time bindItems runs, then rebuilds a hidden
 * container of child rows for that row. A child row is added for each recurring entry of every
 * merchant that has at least two; merchants with none or one entry add nothing. The group view and
 * every child row share one click listener passed in by the caller. The container is left hidden,
 * so whatever shows it must change its visibility.
 */
package com.beltera.mcs.views.cardonfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.CofMerchantInfo;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;

import java.util.List;

/**
 * This holder class is responsible for displaying the recurring transactions parent grouping
 */

class MerchantParentHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are set only in bindItems and stay null until it has run once.
     */
    Context context;
    TransactionView parentView;
    TextView titleView;
    LinearLayout itemsLayout;
    ShimmerFrameLayout iconContainer;
    ImageView merchantIcon;
    TextView amountView;
    TextView timeView;
    TextView amountStatusView;
    ImageView arrowIndicator;
    ImageView alertIcon;

    /**
     * No views are looked up here, so bindItems must be called before any field is used.
     */
    MerchantParentHolder(View itemView) {
        super(itemView);
    }

    void bindItems(List<? extends CofMerchantInfo> mApps, View.OnClickListener onItemChildClickListener) {
        LayoutInflater inflater;
        View moreView;
        context = itemView.getContext();
        parentView = itemView.findViewById(R.id.ll_merchant_parent_view);
        titleView = itemView.findViewById(R.id.txtTitle);
        iconContainer = itemView.findViewById(R.id.shimmer_icon_container);
        merchantIcon = itemView.findViewById(R.id.merchant_icon);
        amountView = itemView.findViewById(R.id.txtAmount);
        amountStatusView = itemView.findViewById(R.id.txtAmountStatus);
        timeView = itemView.findViewById(R.id.txtTxnTime);
        arrowIndicator = itemView.findViewById(R.id.arrow_group_indicator);
        alertIcon = itemView.findViewById(R.id.merchant_alert_icon);

        itemsLayout = itemView.findViewById(R.id.ll_recurring_transactions_items);
        // Clearing is needed because a recycled holder still has the children from its last bind,
        // which would pile up.
        itemsLayout.removeAllViews();
        itemsLayout.setVisibility(View.GONE);
        List<? extends CofMerchantInfo> appsList = mApps;
        for (int x = 0; x < appsList.size(); x++) {
            List<?> recurringMerchantList = appsList.get(x).getRecurringMerchants();
            // Example: merchants with 1, 2 and 3 recurring entries give 0 + 2 + 3 = 5 child rows.
            if (recurringMerchantList != null && recurringMerchantList.size() >= 2) {
                List<?> moreTxnsList = appsList.get(x).getRecurringMerchants();
                for (int y = 0; y < moreTxnsList.size(); y++) {
                    inflater = LayoutInflater.from(context);
                    // With no parent, the layout's root attributes are dropped and addView applies
                    // the container's default layout params.
                    moreView = inflater.inflate(R.layout.item_merchant_parent_child_listing, null, false); // null (Parent ViewGroup)
                    InstrumentationCallbacks.setOnClickListenerCalled(moreView, onItemChildClickListener);
                    itemsLayout.addView(moreView);
                }
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(parentView, onItemChildClickListener);
    }
}
