package com.beltera.mcs.views.cardonfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.CofMerchantInfo;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.RecurringMerchantInfo;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CardOnFileMerchantAdapter to handle the list of card-on-file merchants and their recurring child merchants.
 */
class CardOnFileMerchantAdapter extends RecyclerView.Adapter {

    private List<CofMerchantInfo> merchants = new ArrayList<CofMerchantInfo>();
    private RecyclerView recyclerView;
    private final String cardToken;
    private String customerId = XorStringDecoder.decodeString("LZCLGQ", -98);
    private int expandedPosition = 0;

    CardOnFileMerchantAdapter(RecyclerView recyclerView, String cardToken) {
        this.recyclerView = recyclerView;
        this.cardToken    = cardToken;
    }

    @Override
    public int getItemCount() {
        try {
            return merchants.size();
        } catch (RecurringMerchantRecyclerException npe) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MerchantViewHolder itemHolder = (MerchantViewHolder) holder;
            bindMerchantRow(itemHolder, position);
        } catch (RecurringMerchantRecyclerException npe) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (RecurringMerchantRecyclerException npe) {
            return null;
        }
    }

    public void setMerchants(List<CofMerchantInfo> merchants) {
        try {
            this.merchants = merchants;
            notifyDataSetChanged();
        } catch (RecurringMerchantRecyclerException npe) {
        }
    }

    public MerchantViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        Context         context = parent.getContext();
        LayoutInflater  inflater = LayoutInflater.from(context);
        View            merchantView = inflater.inflate(R.layout.item_merchant_parent_child_listing, parent, false);

        return new MerchantViewHolder(merchantView);
    }


    public void bindMerchantRow(MerchantViewHolder holder, int position) {

        if ((merchants != null) && !merchants.isEmpty()) {

            final CofMerchantInfo merchant      = merchants.get(position);
            List<RecurringMerchantInfo> RecurrMerchantNameInfos   = merchant.getRecurringMerchants();
            holder.titleView.setText(merchant.getEnrichedMerchantName());

            // DO NOT delete, turn off visibility for all children
            for (int index = 0; index < holder.itemsLayout.getChildCount(); index++) {

                holder.itemsLayout.getChildAt(index).setVisibility(View.GONE);
            }
            Drawable categoryIcon = holder.context.getDrawable(R.drawable.ic_category_others);

            if (merchant.getLastTransactionDetails() != null) {

                categoryIcon = SpendInsightUtils.getCategoryIcon(holder.context, merchant.getLastTransactionDetails().getMerchantTypeCode());

            } else if (RecurrMerchantNameInfos != null && !RecurrMerchantNameInfos.isEmpty()) {

                for (RecurringMerchantInfo childMerchant : RecurrMerchantNameInfos) {

                    if (childMerchant.getLastTransaction() != null && childMerchant.getLastTransaction().getMerchantTypeCode() != null) {

                        categoryIcon = SpendInsightUtils.getCategoryIcon(holder.context, childMerchant.getLastTransaction().getMerchantTypeCode());
                        break;
                    }
                }
            }

            CardOnFileAdapter.loadCardImage(merchant, holder, categoryIcon);

            holder.amountView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
            holder.amountStatusView.setVisibility(View.GONE);

            String currency = holder.context.getResources().getString(R.string.default_currency);

            if (merchant.getMerchantDescription() != null) {

                currency = merchant.getMerchantDescription();
            }

            String amount = null;
            String txnTime = null;
            String txnStatus = "";

            if (RecurrMerchantNameInfos != null && RecurrMerchantNameInfos.size() > 1) {

                // Parent Merchant selected, Loop through all child & populate
                int nRurrMerch = merchant.getRecurringMerchants().size();

                // if number of child merchants in merchant list are less than itemsLayout view, then display, otherwise return
                if (nRurrMerch > holder.itemsLayout.getChildCount()) {

                    return;
                }

                for (int index = 0; index < nRurrMerch; index++) {

                    final RecurringMerchantInfo rurrMerchInfo = merchant.getRecurringMerchants().get(index);
                    View                        rurrChildView = holder.itemsLayout.getChildAt(index);

                    // Set Child merchant ID
                    rurrChildView.setTag(RecurrMerchantNameInfos.get(index).getMerchantId() + "");
                    rurrChildView.setVisibility(View.VISIBLE);
                    // Clear the parent merchant ID tag
                    holder.parentView.setTag(null);

                    String childMerchantName;
                    String txnTimes;

                    TextView chileMerchView = rurrChildView.findViewById(R.id.txtTitle);
                    chileMerchView.setTag(merchant.getCofMerchantId());

                    TextView childAmountView = rurrChildView.findViewById(R.id.txtAmount);
                    TextView chileTimeView   = rurrChildView.findViewById(R.id.txtTxnTime);

                    childMerchantName = rurrMerchInfo.getMerchantName();
                    chileMerchView.setText(childMerchantName);

                    Context context = holder.context;
                    // A child may have no last transaction (see the icon above): it shows no time, and the amount of an empty one
                    long transactionTimestamp = rurrMerchInfo.getLastTransaction() != null ? rurrMerchInfo.getLastTransaction().getTransactionDate() : 0;
                    String format = XorStringDecoder.decodeString("DGF,ij#0hkjm", 41);

                    txnTimes = rurrMerchInfo.getLastTransaction() != null ? com.beltera.mcs.DateUtils.formatLocalDate(context, transactionTimestamp, format, false) : "";
                    chileTimeView.setText(txnTimes);

                    // Handle a11y for title TextView
                    chileMerchView.setContentDescription(txnTimes + XorStringDecoder.decodeString("?2", 2065) + holder.context.getString(R.string.link));

                    String amt = (rurrMerchInfo.getLastTransaction() != null && rurrMerchInfo.getLastTransaction().getTransactionAmount() != null
                            && rurrMerchInfo.getLastTransaction().getTransactionAmount().length() > 0) ? rurrMerchInfo.getLastTransaction().getTransactionAmount() : null;

                    TransactionTextFormatter.setAmountColored(holder.context, childAmountView, amt, currency);

                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rurrChildView.findViewById(R.id.shimmer_icon_container);
                    shimmerFrameLayout.setVisibility(View.GONE);
                }

            } else {

                // DO NOT delete, turn off visibility for all itemsLayout children
                for (int index = 0; index < holder.itemsLayout.getChildCount(); index++) {

                    holder.itemsLayout.getChildAt(index).setVisibility(View.GONE);
                }
                holder.amountView.setVisibility(View.VISIBLE);
                holder.timeView.setVisibility(View.VISIBLE);
                holder.amountStatusView.setVisibility(View.VISIBLE);

                if (RecurrMerchantNameInfos != null && RecurrMerchantNameInfos.size() == 1) {
                    // Single child exists for Group merchant. Display child merchant details
                    holder.parentView.setTag(new StringBuilder().append("").append(RecurrMerchantNameInfos.get(0).getMerchantId()).toString());
                    holder.titleView.setTag(merchant.getCofMerchantId());

                    Context context = holder.context;
                    long transactionTimestamp = merchant.getRecurringMerchants().get(0).getLastTransaction() != null ? merchant.getRecurringMerchants().get(0).getLastTransaction().getTransactionDate() : 0;
                    String dateFormat = XorStringDecoder.decodeString("LON$ab+(psru", -95);

                    // A single child may have no last transaction too: it shows no time, amount or status
                    txnTime = merchant.getRecurringMerchants().get(0).getLastTransaction() != null ? DateUtils.formatLocalDate(context, transactionTimestamp, dateFormat, false) : "";

                    if (merchant.getRecurringMerchants().get(0).getLastTransaction() != null && merchant.getRecurringMerchants().get(0).getLastTransaction().getTransactionAmount() != null
                            && merchant.getRecurringMerchants().get(0).getLastTransaction().getTransactionAmount().length() > 0) {

                        String res = merchant.getRecurringMerchants().get(0).getLastTransaction().getTransactionAmount().replace("-", "");
                        amount = OnDotAppUtils.formatCurrency(holder.context, Double.parseDouble(res), currency);

                        txnStatus = SpendInsightUtils.resolveDisplayName(holder.context, merchant.getRecurringMerchants().get(0).getLastTransaction().getTransactionStatusCode(), merchant.getCofMerchantId());
                    }

                } else {
                    // No child merchant exists
                    // Populate Parent Merchant ID in tag
                    holder.parentView.setTag(new StringBuilder().append("").append(merchant.getCofMerchantId()).toString());

                    Context context = holder.context;
                    long transactionTimestamp = merchant.getLastTransactionDetails() != null ? merchant.getLastTransactionDetails().getTransactionDate() : 0;
                    String dateFormat = XorStringDecoder.decodeString("IHK'lm&+utwv", 4);

                    // A merchant may have no last transaction either (see the icon above): it shows no time, amount or status
                    txnTime = merchant.getLastTransactionDetails() != null ? com.beltera.mcs.DateUtils.formatLocalDate(context, transactionTimestamp, dateFormat, false) : "";

                    if (merchant.getLastTransactionDetails() != null && merchant.getLastTransactionDetails().getTransactionAmount() != null && merchant.getLastTransactionDetails().getTransactionAmount().length() > 0) {
                        amount = OnDotAppUtils.formatCurrency( holder.context,
                                Double.parseDouble(merchant.getLastTransactionDetails().getTransactionAmount().replace("-", "")),
                                currency);
                    }

                    txnStatus = merchant.getLastTransactionDetails() != null ? SpendInsightUtils.resolveDisplayName(holder.context, merchant.getLastTransactionDetails().getTransactionStatusCode(), merchant.getCofMerchantId()) : "";
                }

                holder.timeView.setText(txnTime);
                // Handle a11y for time TextView
                holder.timeView.setContentDescription(new StringBuilder().append(txnTime).append(XorStringDecoder.decodeString("-$", 3)).append(holder.context.getString(R.string.link)).toString());
                holder.amountView.setText(amount);

                if (!TextUtils.isEmpty(txnStatus)) {

                    holder.amountStatusView.setText(txnStatus);
                }
            }
        }
    }


    /**
     * Define the View holder for a merchant row.
     */
    class MerchantViewHolder extends MerchantParentHolder  implements View.OnClickListener {

        MerchantViewHolder(View itemView) {

            super(itemView);
            bindItems(merchants, this::onClick);
        }

        @Override
        public void onClick(View v) {

            if (R.id.ll_merchant_parent_view == v.getId()) {

                if (itemsLayout.getVisibility() == View.VISIBLE) {

                    if (getAdapterPosition() == expandedPosition) {

                        itemsLayout.setVisibility(View.GONE);
                        arrowIndicator.setRotation(0f);

                    } else {

                        RecyclerView.ViewHolder nvh = recyclerView.findViewHolderForLayoutPosition(expandedPosition);

                        // The previously expanded row may be off screen
                        if (nvh != null) {
                            View nlistChild = ( (MerchantViewHolder) nvh).itemsLayout;
                            nlistChild.setVisibility(View.GONE);
                        }
                        arrowIndicator.setRotation(0f);

                        expandedPosition = getAdapterPosition();
                    }

                } else {

                    if (itemsLayout.getChildCount() <= 0 || parentView.getTag() != null) {

                        Intent cardOnfileMerchantActivity = new Intent(v.getContext(), COFMerchantDetailsActivity.class);
                        String merchantName = null;
                        cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(2, "abvaTbnlxnbnkFt"), cardToken);

                        cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(121, ":5=\u000e88:rdl`aLb"), "" + v.getTag());
                        cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(-13, "0;3\u001f3"), v.findViewById(R.id.txtTitle).getTag() != null ? (String) v.findViewById(R.id.txtTitle).getTag() : null);
                        cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(1155, "naweoig~_u}k"), customerId);
                        cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(513, "lgqgmgi|Jfj\u007f~"), customerId);

                        if (v.findViewById(R.id.txtTitle).getTag() != null) {

                            merchantName = (String) ((TextView) v.findViewById(R.id.txtTitle)).getText();
                            // Pass Parent merchant name
                            cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(3, "qafsuz`dlAh|lxp|gZt{r"), merchantName);
                        }

                        v.getContext().startActivity(cardOnfileMerchantActivity);

                    } else {

                        if (getAdapterPosition() != expandedPosition) {

                            RecyclerView.ViewHolder nvh = recyclerView.findViewHolderForLayoutPosition(expandedPosition);

                            // The previously expanded row may be off screen
                            if (nvh != null) {
                                View nlistChild = ( (MerchantViewHolder) nvh).itemsLayout;
                                View triangle = ( (MerchantViewHolder) nvh).arrowIndicator;

                                nlistChild.setVisibility(View.GONE);
                                triangle.setRotation(0f);
                            }

                            expandedPosition = getAdapterPosition();
                        }

                        itemsLayout.setVisibility(View.VISIBLE);
                        arrowIndicator.setRotation(90f);
                    }
                }

            } else {

                Intent cardOnfileMerchantActivity = new Intent(v.getContext(), COFMerchantDetailsActivity.class);
                String merchantName = null;

                merchantName = v.findViewById(R.id.txtTitle).getTag() != null ? (String) v.findViewById(R.id.txtTitle).getTag() : null;  // Parent Merchant ID
                String cofMerchName = v.findViewById(R.id.txtTitle).getTag() != null ? (String) ((TextView) v.findViewById(R.id.txtTitle)).getText() : null;    // Parent Merchant Name

                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(6, "efzmXnjh|j~rwZp"), cardToken);
                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(53, "vyqJ||~nxp|%\b&"), "" + v.getTag());
                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(3, "qafsuz`dlAh|lxp|gZt{r"), cofMerchName);
                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(11, "hckGk"), merchantName); // Parent Merchant ID
                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(72, "%,8($, ;\u0004(\"6"), customerId);
                cardOnfileMerchantActivity.putExtra(StringDecryptor.decrypt(13, "`k}sys}`Vzvkj"), customerId);

                v.getContext().startActivity(cardOnfileMerchantActivity);
            }
        }
    }

}
