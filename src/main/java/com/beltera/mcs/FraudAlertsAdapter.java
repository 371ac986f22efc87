package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.dynamicworkflow.views.adapters.FraudAlertsRecyclerAdapter$IOException;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FraudAlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ContactRecord> alerts;

    public FraudAlertsAdapter(List<ContactRecord> alerts) {
        this.alerts = groupByMerchant(alerts);
    }

    @Override
    public int getItemCount() {
        try {
            return alerts.isEmpty() ? 0 : alerts.size();
        } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
            return 0;
        }
    }

    // -1 is a header row, 1 a separator row, 0 an alert row
    @Override
    public int getItemViewType(int position) {
        ContactRecord contactRecord = alerts.get(position);
        if (contactRecord.isVerified()) {
            return -1;
        }
        if (contactRecord.isVisible()) {
            return 1;
        }
        return 0;
    }

    /**
     * Group the elements by their message and put a separator and a header item before each group
     *
     * @param alerts the alerts to group
     * @return the grouped alerts
     */
    private List<ContactRecord> groupByMerchant(List<ContactRecord> alerts) {
        Map<String, List<ContactRecord>> merchantMap = new LinkedHashMap<>();
        List<ContactRecord> contacts = new ArrayList<>();
        for (ContactRecord record : alerts) {
            String item = record.getMessage();
            if (merchantMap.containsKey(item)) {
                List<ContactRecord> contactRecords = merchantMap.get(item);
                Objects.requireNonNull(contactRecords);
                contactRecords.add(record);
                continue;
            }
            List<ContactRecord> contactRecords = new ArrayList<>();
            contactRecords.add(record);
            merchantMap.put(item, contactRecords);
        }
        for (Map.Entry<String, List<ContactRecord>> entry : merchantMap.entrySet()) {
            String key = entry.getKey();
            ContactRecord separator = new ContactRecord();
            separator.setVisible(true);
            contacts.add(separator);
            ContactRecord header = new ContactRecord();
            header.setVerified(true);
            header.setMessage(key);
            contacts.add(header);
            List<ContactRecord> contactRecords = merchantMap.get(key);
            Objects.requireNonNull(contactRecords);
            contacts.addAll(contactRecords);
        }
        return contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(createRowView(parent, viewType), viewType == -1, viewType == 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AlertViewHolder alertHolder = (AlertViewHolder) holder;
        ContactRecord contactRecord = getAlert(position);
        alertHolder.itemView.setTag(contactRecord);
        if (contactRecord.isVerified()) {
            alertHolder.titleHeader.setText(contactRecord.getMessage());
            Context context = alertHolder.itemView.getContext();
            int bottomPadding = (int) context.getResources().getDimension(R.dimen.dim_9dp);
            alertHolder.titleHeader.setPadding(0, 0, 0, bottomPadding);
        } else if (!contactRecord.isVisible()) {
            alertHolder.merchantName.setText(getAlert(position).getZipCode());
            alertHolder.merchantPlace.setText(getAlert(position).getTitle());
            alertHolder.transactionAmount.setText(getAlert(position).getLockoutDateReason());
            alertHolder.transactionDate.setText(getAlert(position).getMessage());
            if (!TextUtils.isEmpty(getAlert(position).getState())) {
                alertHolder.shimmerIconContainer.setVisibility(View.VISIBLE);
                loadIcon(alertHolder.shimmerIconContainer, alertHolder.merchantIcon, getAlert(position).getState(), null);
            } else {
                alertHolder.shimmerIconContainer.setVisibility(View.GONE);
            }
            if (!getAlert(position).isLocked()) {
                alertHolder.transactionTime.setText(getAlert(position).getStatus());
                alertHolder.transactionTime.setVisibility(View.VISIBLE);
            } else {
                alertHolder.transactionTime.setVisibility(View.GONE);
                alertHolder.transactionAmount.setGravity(Gravity.CENTER_VERTICAL);
            }
            if (getAlert(position).isEnabled()) {
                alertHolder.selectionCheckBox.setVisibility(View.VISIBLE);
                alertHolder.arrowIcon.setVisibility(View.GONE);
                alertHolder.itemView.setClickable(true);
                alertHolder.selectionCheckBox.setChecked(getAlert(position).isActive());
                String selectionStatus = Utils.keyStore(5, "fnbkboo");
                if (!alertHolder.selectionCheckBox.isChecked()) {
                    selectionStatus = Utils.keyStore(7, "ig}*hdhmduu");
                }
                ViewCompat.setAccessibilityDelegate(alertHolder.parentLayout, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        try {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            String actionLabel = alertHolder.selectionCheckBox.isChecked()
                                    ? Utils.keyStore(4, "qkubdli\u007f")
                                    : Utils.keyStore(495, "<5=70 ");
                            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel));
                        } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
                        }
                    }
                });
                StringBuilder description = new StringBuilder();
                description.append(getAlert(position).getZipCode());
                description.append("\n");
                description.append(getAlert(position).getTitle());
                description.append("\n");
                description.append(getAlert(position).getMessage());
                description.append("\n");
                description.append(getAlert(position).getLockoutDateReason());
                description.append("\n");
                description.append(getAlert(position).getStatus());
                alertHolder.parentLayout.setContentDescription(description.append("\n").append(selectionStatus).toString());
            } else {
                alertHolder.selectionCheckBox.setVisibility(View.GONE);
                ViewCompat.setAccessibilityDelegate(alertHolder.parentLayout, null);
                if (!getAlert(position).isLocked()) {
                    alertHolder.itemView.setClickable(false);
                    alertHolder.arrowIcon.setVisibility(View.GONE);
                } else {
                    alertHolder.itemView.setClickable(true);
                    alertHolder.arrowIcon.setVisibility(View.VISIBLE);
                }
                StringBuilder description = new StringBuilder();
                description.append(getAlert(position).getZipCode());
                description.append("\n");
                description.append(getAlert(position).getTitle());
                description.append("\n");
                description.append(getAlert(position).getMessage());
                description.append("\n");
                description.append(getAlert(position).getLockoutDateReason());
                description.append("\n");
                alertHolder.parentLayout.setContentDescription(description.append(getAlert(position).getStatus()).toString());
            }
        }
    }

    public View createRowView(ViewGroup parent, int viewType) {
        try {
            if (viewType == -1) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.header_title_list_view, parent, false);
            }
            if (viewType == 1) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_list_views, parent, false);
            }
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.fraud_alerts_row_item, parent, false);
        } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
            return null;
        }
    }

    private ContactRecord getAlert(int position) {
        try {
            return alerts.get(position);
        } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
            return null;
        }
    }

    public List<ContactRecord> getAlerts() {
        return alerts;
    }

    /**
     * Load the merchant icon
     *
     * @param shimmerFrameLayout the shimmerFrameLayout to use
     * @param merchantIcon       the image view to set the image
     * @param iconUrl            the icon url to load
     * @param placeholder        placeholder to show
     */
    private void loadIcon(final ShimmerFrameLayout shimmerFrameLayout, final ImageView merchantIcon, String iconUrl, Drawable placeholder) {
        try {
            if (!TextUtils.isEmpty(iconUrl)) {
                Picasso.get()
                        .load(iconUrl)
                        .placeholder(placeholder)
                        .into(merchantIcon, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (shimmerFrameLayout.isShimmerStarted()) {
                                    shimmerFrameLayout.stopShimmer();
                                    shimmerFrameLayout.setShimmer(null);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setShimmer(null);
                                shimmerFrameLayout.setBackgroundColor(Color.parseColor(Utils.keyStore(4, "'56789:;<")));
                            }
                        });
            } else {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setShimmer(null);
            }
        } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
        }
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private TextView merchantName;
        private TextView merchantPlace;
        private TextView transactionAmount;
        private TextView transactionDate;
        private TextView transactionTime;
        private TextView titleHeader;
        private OndotBrandedCheckBox selectionCheckBox;
        private ShimmerFrameLayout shimmerIconContainer;
        private ImageView merchantIcon;
        private ImageView arrowIcon;

        public AlertViewHolder(View itemView, boolean isHeader, boolean isSeparator) {
            super(itemView);

            if (isHeader) {
                titleHeader = itemView.findViewById(R.id.title_header_text);
                itemView.setClickable(false);
            } else if (isSeparator) {
                itemView.setClickable(false);
            } else {
                parentLayout = itemView.findViewById(R.id.fraud_alert_parent_layout);
                merchantName = itemView.findViewById(R.id.tv_merchant_name);
                merchantPlace = itemView.findViewById(R.id.tv_merchant_place);
                transactionAmount = itemView.findViewById(R.id.tv_transaction_amount);
                transactionDate = itemView.findViewById(R.id.tv_transaction_date);
                transactionTime = itemView.findViewById(R.id.tv_transaction_time);
                selectionCheckBox = itemView.findViewById(R.id.item_selection);
                InstrumentationCallbacks.setOnClickListenerCalled(itemView, this::onRowClick);
                shimmerIconContainer = itemView.findViewById(R.id.shimmer_icon_container);
                merchantIcon = itemView.findViewById(R.id.merchant_icon);
                arrowIcon = itemView.findViewById(R.id.arrow_icon);
                selectionCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    try {
                        FraudAlertsAdapter.this.getAlert(getAdapterPosition()).setActive(isChecked);
                    } catch (FraudAlertsRecyclerAdapter$IOException ignored) {
                    }
                });
            }
        }

        private void onRowClick(View v) {
            if (FraudAlertsAdapter.this.getAlert(getAdapterPosition()).isEnabled()) {
                ContactRecord record = FraudAlertsAdapter.this.getAlert(getAdapterPosition());
                record.setActive(!FraudAlertsAdapter.this.getAlert(getAdapterPosition()).isActive());
                FraudAlertsAdapter.this.notifyDataSetChanged();
            } else if (FraudAlertsAdapter.this.getAlert(getAdapterPosition()).getUserId() != null) {
                openDetail(FraudAlertsAdapter.this.getAlert(getAdapterPosition()), v.getContext());
            }
        }

        private void openDetail(final ContactRecord record, final Context context) {
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            intent.putExtra(Utils.keyStore(2135, "fhk"), record.getUserId());
            intent.putExtra(Utils.keyStore(75, "?>, <12&:;;\u0002>5<"), Long.parseLong(record.getAccountNumber()));
            context.startActivity(intent);
        }
    }

}
