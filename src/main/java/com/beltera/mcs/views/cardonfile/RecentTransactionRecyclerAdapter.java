package com.beltera.mcs.views.cardonfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.RecurringTransaction;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter class for populating transactions with the same merchant details
 * <p>
 * RecentTransactionRecyclerAdapter extends RecyclerView.Adapter
 */
class RecentTransactionRecyclerAdapter extends RecyclerView.Adapter {

    TransactionTextFormatter textFormatter = new TransactionTextFormatter();
    private final Activity activity;
    private List<RecurringTransaction> items;

    RecentTransactionRecyclerAdapter(Activity activity, ArrayList<RecurringTransaction> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<RecurringTransaction> items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        try {
            itemCount = items.size();
        } catch (NullPointerException e) {
            itemCount = 0;
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemHolder((ChildItemHolder) holder, position);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChildItemHolder holder;
        try {
            holder = createItemHolder(parent, viewType);
        } catch (NullPointerException e) {
            holder = null;
        }
        return holder;
    }

    public ChildItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ChildItemHolder holder;
        View cardOnFileApp;
        Context context = parent.getContext();

        cardOnFileApp = LayoutInflater.from(context)
                .inflate(R.layout.item_merchant_parent_child_listing,parent, false);
        holder = new ChildItemHolder(cardOnFileApp);
        return holder;
    }

    public void bindItemHolder(ChildItemHolder holder, int position) {

        RecurringTransaction item;
        String amount;
        item = items.get(position);
        holder.parentView.setTag(item);

        if (item.getDisplayName() != null) {
            holder.titleView.setText(item.getDisplayName());
        } else if (item.getMerchantName() != null) {
            holder.titleView.setText(item.getMerchantName());
        } else {
            holder.titleView.setText("");
        }

        String currency = activity.getResources().getString(R.string.default_currency);
        if (!TextUtils.isEmpty(item.getCurrencyCode())) {
            currency = OnDotAppUtils.getCurrencySymbol(activity, item.getCurrencyCode(), item.getCountryCode());
        }

        TransactionTextFormatter.setAmountColored(activity, holder.amountView, item.getAmount(), currency);
        String formattedDate = DateUtils.formatLocalDate(activity, Long.parseLong(item.getTimestamp()), StringDecryptor.decrypt(4, "IHK'lm&+utwv"), false);
        holder.timeView.setText(formattedDate);
        holder.timeView.setContentDescription(new StringBuilder().append(formattedDate).append(StringDecryptor.decrypt(5, "+&")).append(activity.getString(R.string.link))
                .toString());
        holder.timeView.setVisibility(View.VISIBLE);

        String statusText = SpendInsightUtils.resolveDisplayName(activity, item.getStatus(), item.getCountryCode());
        if (!TextUtils.isEmpty(statusText)) {
            holder.amountStatusView.setContentDescription(new StringBuilder().append(StringDecryptor.decrypt(3, "ppdrr{'*")).append(statusText).toString());
            holder.amountStatusView.setVisibility(View.VISIBLE);
            holder.amountStatusView.setText(statusText);
        } else {
            holder.amountStatusView.setVisibility(View.GONE);
        }

        amount = item.getAmount();
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) == 0.0f) {
            holder.amountView.setText(holder.context.getResources().getString(R.string.app_card_added));
        }
    }

    class ChildItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context context;
        private TransactionView parentView;
        private TextView titleView;
        private ShimmerFrameLayout iconContainer;
        private TextView amountView;
        private TextView timeView;
        private LinearLayout itemsLayout;
        private TextView amountStatusView;

        ChildItemHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            parentView = itemView.findViewById(R.id.ll_merchant_parent_view);
            titleView = itemView.findViewById(R.id.txtTitle);
            iconContainer = itemView.findViewById(R.id.shimmer_icon_container);
            iconContainer.setVisibility(View.GONE);
            amountView = itemView.findViewById(R.id.txtAmount);
            timeView = itemView.findViewById(R.id.txtTxnTime);
            itemsLayout = itemView.findViewById(R.id.ll_recurring_transactions_items);
            itemsLayout.setVisibility(View.GONE);
            amountStatusView = itemView.findViewById(R.id.txtAmountStatus);

            InstrumentationCallbacks.setOnClickListenerCalled(parentView, this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_merchant_parent_view) {
                RecurringTransaction txn = (RecurringTransaction) v.getTag();
                Intent intent;
                ArrayList<String> orderId;
                if (txn != null && txn.getTransactionId() != null) {
                    intent = new Intent(v.getContext(), TransactionDetailActivity.class);
                    intent.putExtra(StringDecryptor.decrypt(4, "554"), txn.getTransactionId());
                    intent.putExtra(StringDecryptor.decrypt(6, "ruigyjoyg`~E{~q"), txn.getTimestamp());
                    orderId = new ArrayList<>();
                    orderId.add(txn.getTransactionId());
                    intent.putExtra(StringDecryptor.decrypt(-16, "$#3='45#164\u000459-"), orderId);
                    intent.putExtra(StringDecryptor.decrypt(107, "9)<;*#%\r'&48$9:.233\u00016dr"), true);
                    intent.putExtra(StringDecryptor.decrypt(1911, "fhj"), StringDecryptor.decrypt(63, ".pr"));
                    v.getContext().startActivity(intent);
                }
            }
        }
    }
}
