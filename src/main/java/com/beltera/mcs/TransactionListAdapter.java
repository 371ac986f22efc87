/*
 * Adapts a list of OndotTransaction objects to an Android list. getView builds a new
 * TransactionView for each row and fills in the merchant name, time and card type, status and
 * amount through separate bind helpers. It then starts loading the merchant logo. The icon first
 * shows a placeholder based on merchant type under a running shimmer, and the shimmer stops when
 * the logo load succeeds or fails, or at once if there is no logo URL. setTransactions swaps the
 * backing list and asks the list to redraw.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter$NullPointerException;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class TransactionListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the backing list for getCount, getItem and getView. setTransactions replaces it as a
     * whole.
     */
    private List<OndotTransaction> transactions;
    private LayoutInflater inflater;

    public TransactionListAdapter(Context context, List<OndotTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;

        this.inflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(387, "oe|ir|Vcejao{uc"));
    }

    public void setTransactions(List<OndotTransaction> transactions) {
        try{
            this.transactions = transactions;
            // notifyDataSetChanged makes the list query getCount and getView again, so rows
            // reflect the new list.
            notifyDataSetChanged();
        } catch (TransactionListAdapter$NullPointerException e) {

        }
    }

    @Override
    public int getCount() {
        try{
            return transactions.size();
        } catch (TransactionListAdapter$NullPointerException e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try{
            return transactions.get(position);
        } catch (TransactionListAdapter$NullPointerException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no information about which transaction a row shows.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // position must lie in 0 .. getCount()-1, or the list's get throws
        // IndexOutOfBoundsException.
        final OndotTransaction trans = transactions.get(position);

        // The incoming convertView is always replaced by a new TransactionView, so each call binds
        // into a freshly built view with no leftover state from a recycled row.
        convertView = new TransactionView(context);
        // Every row gets the same tag, the PARAM_2 string resource.
        convertView.setTag(context.getString(R.string.PARAM_2));

        ShimmerFrameLayout shimmerLayout = convertView.findViewById(R.id.shimmer_icon_container);
        ImageView ivMerchantLogo = convertView.findViewById(R.id.merchant_icon);

        // The placeholder depends on both merchant type and transaction type. It stays visible if
        // no logo URL exists or the logo fails to load.
        final Drawable placeholderLogo = OnDotAppUtils.getMerchantTypeIcon(context, trans.getMerchantType(), trans.gettranType());
        ivMerchantLogo.setImageDrawable(placeholderLogo);

        // The shimmer runs over the icon until loadMerchantLogo or its Picasso callback stops it.
        shimmerLayout.startShimmer();

        bindMerchantName(trans, convertView);
        bindTimeAndType(trans, convertView);
        bindStatus(trans, convertView);
        bindAmount(trans, convertView);

        // Picasso loads the logo asynchronously, so its callback can fire after getView has
        // returned the row.
        loadMerchantLogo(trans, shimmerLayout, ivMerchantLogo, placeholderLogo);

        return convertView;
    }

    /**
     * The enriched merchant name wins over the raw transaction merchant; both are HTML-unescaped,
     * so "&amp;" shows as "&". With neither, the title keeps its layout text.
     */
    private void bindMerchantName(OndotTransaction trans, View convertView) {
        try {
            TextView tvTitle = convertView.findViewById(R.id.txtTitle);

            if(trans.getEnrichmentData() != null && trans.getEnrichmentData().getMerchant() != null && trans.getEnrichmentData().getMerchant().getName() != null ) {
                tvTitle.setText(StringEscapeUtils.unescapeHtml4(trans.getEnrichmentData().getMerchant().getName()));
            } else if (trans.getTransMerchant() != null) {
                tvTitle.setText(StringEscapeUtils.unescapeHtml4(trans.getTransMerchant()));
            }

        } catch (TransactionListAdapter$NullPointerException e) {

        }
    }

    /**
     * Shows the formatted transaction date, and shows or hides the card type label. The label also
     * gets a spoken content description.
     */
    private void bindTimeAndType(OndotTransaction trans, View convertView) {
        TextView timeView = convertView.findViewById(R.id.txtTxnTime);
        // The date view is made visible for every transaction, whatever DateUtils.formatDate
        // returns.
        timeView.setText(DateUtils.formatDate(trans.getTransDate(), XorStringDecoder.decodeString("A@C/tu>3mlon", 12)));
        timeView.setVisibility(View.VISIBLE);

        TextView typeView = convertView.findViewById(R.id.txtTxnType);
        // An empty label is treated like a null one, and both hide the type view.
        if (trans.getCardTypeLabel() != null
                && !trans.getCardTypeLabel().equalsIgnoreCase("")) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(trans.getCardTypeLabel());
            // The label is split just after its first '*' (char 42). For example, "Debit *1234"
            // gives fund "Debit *" and last4 "1234". With no '*', indexOf returns -1, so fund is
            // "" and last4 is the whole label.
            String fund = trans.getCardTypeLabel().substring(0,
                    trans.getCardTypeLabel().indexOf(42) + 1);
            String last4 = trans.getCardTypeLabel().substring(
                    trans.getCardTypeLabel().indexOf(42) + 1, trans.getCardTypeLabel().length());
            // Every '*' in fund becomes the masked-number accessibility text. last4 goes through
            // CardNumberMasker, and a fixed decoded suffix ends the description.
            typeView.setContentDescription(fund.replace("*",
                    context.getString(R.string.card_number_masked_accessibility))
                    + CardNumberMasker.maskCardNumber(last4) + XorStringDecoder.decodeString("5<", 187));
        } else {
            typeView.setVisibility(View.GONE);
        }
    }

    private void bindStatus(OndotTransaction trans, View convertView) {
        TextView statusView = convertView.findViewById(R.id.txtAmountStatus);

        // A null status becomes an empty string, which hides the status view in the same way as an
        // empty lookup result.
        String status = trans.gettransStatus() != null ? getStatusText(trans.gettransStatus(), trans.getTransactionGroupId()) : "";

        if (!TextUtils.isEmpty(status)) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    private void bindAmount(OndotTransaction trans, View convertView) {
        TextView tvAmount = convertView.findViewById(R.id.txtAmount);

        String defCurr = context.getResources().getString(R.string.default_currency);
        // A non-empty transaction currency wins. A null or empty one falls back to the
        // default_currency resource.
        String transCurr = trans.gettranCurrency() != null && trans.gettranCurrency().length() > 0 ? trans.gettranCurrency() : defCurr;
        // The lines below read tvAmount's text after this call and rewrite it.
        TransactionTextFormatter.setAmountColored(context, tvAmount, trans.gettransAmount(), transCurr);

        if (tvAmount.getText() != null) {
            // Joining with "" turns the CharSequence into a plain String before toSpannable, so
            // any spans already on the text are not passed in.
            tvAmount.setText(SpendInsightUtils.toSpannable("" + tvAmount.getText()));
            // The content description is the displayed amount text followed by a fixed decoded
            // suffix.
            tvAmount.setContentDescription(tvAmount.getText() + XorStringDecoder.decodeString("*%jnfb", 4));
        }
    }

    private void loadMerchantLogo(OndotTransaction trans, final ShimmerFrameLayout shimmerLayout, final ImageView ivMerchantLogo, final Drawable placeholderLogo) {
        try{
            // The logo URL comes only from the enrichment merchant. A null at any link of that
            // chain means no logo.
            String logoUrlStr = trans.getEnrichmentData() != null && trans.getEnrichmentData().getMerchant() != null
                    && trans.getEnrichmentData().getMerchant().getLogoURL() != null?
                    trans.getEnrichmentData().getMerchant().getLogoURL() : null;

            // Without a logo URL the shimmer stops at once and the placeholder stays; a logo request
            // still pending for a recycled row is cancelled.
            if (logoUrlStr == null) {
                Picasso.get().cancelRequest(ivMerchantLogo);
                shimmerLayout.stopShimmer();
                shimmerLayout.setShimmer(null);
            } else {
                // The placeholder shows while Picasso loads, and the callback below ends the
                // shimmer either way.
                Picasso.get().load(logoUrlStr).placeholder(placeholderLogo).into(ivMerchantLogo, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Checked so that a shimmer that has already stopped is left untouched.
                        if (shimmerLayout.isShimmerStarted()) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setShimmer(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setShimmer(null);
                        // On failure, the shimmer area also gets a solid background color parsed
                        // from a decoded string.
                        shimmerLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(671 / 137, "'56789:;<")));
                    }
                });
            }
        } catch (TransactionListAdapter$NullPointerException e) {

        }
    }


    /**
     * Maps a status code to display text through OnDotAppUtils.lookup, scoped by transactionGroup.
     * It returns "" for an empty status, for any of the three excluded codes (compared ignoring
     * case), or when the lookup gives nothing.
     */
    public String getStatusText(String status, String transactionGroup){
        String rval =  "";
        if (TextUtils.isEmpty(status)
                || status.equalsIgnoreCase(XorStringDecoder.decodeString("nb}", 1197))
                || status.equalsIgnoreCase(XorStringDecoder.decodeString("gmv", 3))
                || status.equalsIgnoreCase(XorStringDecoder.decodeString("e{|", 2451))) {
            // These statuses get no status text
        } else {
            // This status is shown with another status's text
            if (status.equalsIgnoreCase(XorStringDecoder.decodeString("\u007f|*xld", 5)))
                status = XorStringDecoder.decodeString("aw}", 49);
            // The lookup receives the status, possibly replaced above, plus two fixed decoded
            // strings and the group id. A null or empty result leaves rval as "".
            String statusText = OnDotAppUtils.lookup(context, status, XorStringDecoder.decodeString("@`vkgpgnbyM`~w{tagwcqvt", 4), XorStringDecoder.decodeString("qtffzkhxdaaCesgafBnh|", 5), transactionGroup);
            if(!TextUtils.isEmpty(statusText)){
                rval = statusText;
            }
        }
        return rval;
    }
}
