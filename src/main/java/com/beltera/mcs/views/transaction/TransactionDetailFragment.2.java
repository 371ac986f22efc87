package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.transaction.controller.MapController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyCallback, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private static final int MEMO_CHAR_LIMIT = 150;

    //region Instance Variables
    TransactionTextFormatter textFormatter = new TransactionTextFormatter();

    LinkedHashMap<String, String> detailEntries = new LinkedHashMap<>();

    private Map<String, View> viewsByKey = new HashMap<>();
    //endregion

    //region UI Elements
    private TextView atmSurchargeTitleText;
    private TextView atmSurchargeValueText;
    private TextView atmSurcharge2TitleText;
    private TextView cardNameText;
    private TextView headlineView;
    private TextView dateView;
    private TextView accountFromText;
    private TextView amountView3;
    private TextView amountView2;
    private TextView amountView4;
    private TextView descriptionView;
    private TextView bannerView;
    private TextView channelText;
    private EditText etMemo;

    private LinearLayout addressContainer;

    private NestedScrollView scrollView2;

    private LinearLayout cofLayout;

    private ViewGroup topContainer;

    private View divider;

    private ShimmerFrameLayout addressShimmer;

    private ShimmerFrameLayout contactShimmer;

    private NestedScrollView scrollView;

    private LinearLayout moreContainer;
    //endregion

    boolean isFirstLoad;

    private EnrichmentData enrichmentData;

    private OndotTransaction transaction;

    private Activity activity;

    private String currencyCode;

    private ErrorLogger alertDisplayer;

    private boolean isExpanded = false;

    private void renderMoreDetails() {
        if (isOffNetwork()) {
            moreContainer.setVisibility(View.GONE);
            return;
        }
        if (this.isExpanded) {
            moreContainer.setVisibility(View.VISIBLE);
            dateView.setText(getString(R.string.app_text_less));
            dateView.setContentDescription(getString(R.string.app_text_less_desc));
            return;
        }
        buildDetails();
        if (detailEntries == null || detailEntries.isEmpty()) {
            // Decoded text is discarded
            StringDecryptor.decrypt(-48 - -12, "\u00122~;!5#c%3'.$((')");
            return;
        }
        boolean firstItemShown = false;

        for (Map.Entry<String, String> entry : detailEntries.entrySet()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_more_details, addressContainer, false);
            String key = entry.getKey();
            // Entries carrying the marker key are rendered as blank spacers
            if (key.contains(StringDecryptor.decrypt(60 - -27, "$(8922:"))) {
                view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, OnDotAppUtils.dpToPx(8, getActivity())));
            } else {
                ((TextView) view.findViewById(R.id.tvMoreItemTitle)).setText(entry.getKey());
                if (!firstItemShown) {
                    TextView moreItemTitle = view.findViewById(R.id.tvMoreItemTitle);
                    TextViewCompat.setTextAppearance(moreItemTitle, R.style.text_tiny);
                    moreItemTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_section_heading_text));
                    Guideline guideline = view.findViewById(R.id.guideline6);
                    guideline.setGuidelinePercent(1.0f);
                }
                ((TextView) view.findViewById(R.id.tvMoreItemValue)).setText(entry.getValue());
                view.setContentDescription(entry.getKey() + StringDecryptor.decrypt(-20, "bm") + entry.getValue());
            }
            moreContainer.addView(view);
            if (!firstItemShown && detailEntries.size() > 1) {
                firstItemShown = true;
                View separator = LayoutInflater.from(activity).inflate(R.layout.separator_list_views, addressContainer, false);
                moreContainer.addView(separator);
            }
        }
        this.isExpanded = true;
        moreContainer.setVisibility(View.VISIBLE);
        dateView.setText(getString(R.string.app_text_less));
        dateView.setContentDescription(getString(R.string.app_text_less_desc));
    }

    private void updateStatusText() {
        String statusText = textFormatter.getLocalizedText(
                transaction.gettransStatus(),
                transaction.getTransactionGroupId(), activity);
        amountView4.setText(statusText);
        amountView4.setContentDescription(XorStringDecoder.decodeString("``tbbk7:", 43 * 25) + statusText);
    }

    private void updateAmountView() {
        TransactionTextFormatter.setAmountColored(getActivity(), amountView3,
                transaction.gettransAmount(), this.currencyCode);
        if (addressShimmer.isShimmerVisible())
            addressShimmer.setShimmer(null);
    }

    private void hideMemoSection() {
        if (isOffNetwork()) {
            divider.setVisibility(View.GONE);
        }
    }

    private void bindMemo() {
        FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(activity);
        if (featureFlagStore.isFeatureEnabled(StringDecryptor.decrypt(71 + 90, "Lgnk@hfjeoo"))) {
            cofLayout.setVisibility(View.VISIBLE);
            String memo = this.transaction.getMemo();
            if (memo == null)
                memo = "";
            else if (memo.length() > MEMO_CHAR_LIMIT)
                memo = memo.substring(0, MEMO_CHAR_LIMIT);
            amountView2.setText(memo);
            etMemo.setText(memo);
            etMemo.setSelection(memo.length());
            if(!TextUtils.isEmpty(memo)){
                descriptionView.setVisibility(View.GONE);
                amountView2.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append(amountView2.getText().toString());
                sb.append(StringDecryptor.decrypt(35 * 49, "=4Asol9|ryqz1`\u0005-6&)#g\u001c(:k8\"n*48&}"));
                amountView2.setContentDescription(sb.toString());
            }
            else{
                descriptionView.setVisibility(View.VISIBLE);
                amountView2.setVisibility(View.GONE);
            }
        }
    }

    private void hideBannerIfAvailable() {
        if (OnDotAppUtils.shouldHideBanner(getActivity())) {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void populateMerchantEntries() {
        boolean isMerchantDetails = false;
        if (transaction.gettranType() != null && !transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decodeString("lzb", 43 * 7))
                && !TextUtils.isEmpty(transaction.getTerminalId())) {
            detailEntries.put(getString(R.string.title_merchant_terminal_id), "" + transaction.getTerminalId());
            isMerchantDetails = true;
        }
        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getStoreNumber())) {
                detailEntries.put(getString(R.string.title_merchant_store_no), enrichmentData.getMerchant().getStoreNumber());
                isMerchantDetails = true;
            }
            if (isMerchantDetails) {
                // Marker entry rendered as a spacer
                detailEntries.put(XorStringDecoder.decodeString("-/!\"+-#v", 33 - -61), "");
            }
        }
    }

    final void setScrollViewVisible(boolean isVisible) {
        try {
            this.isFirstLoad = isVisible;
            if (isVisible)
                scrollView.setVisibility(View.VISIBLE);
            else
                scrollView.setVisibility(View.GONE);
        } catch (NullPointerException ignored) {
        }
    }

    private void bindTransactionType(boolean autoGenerate) {
        if (transaction == null) {
            return;
        }
        if (transaction.getMerchantDisplayableType() != null) {
            String displayableType;
            if (transaction.getMerchantDisplayableType().contains(" ")) {
                StringBuilder displayableTypeStringBuilder = new StringBuilder();
                displayableTypeStringBuilder.append(transaction.getMerchantDisplayableType().substring(0, 1).toUpperCase());
                displayableTypeStringBuilder.append(transaction.getMerchantDisplayableType().substring(1).toLowerCase());
                displayableType = displayableTypeStringBuilder.toString();
            } else {
                displayableType = toTitleCase(transaction.getMerchantDisplayableType());
            }
            channelText.setText(toTitleCase(displayableType));
        }
        if (transaction.getMerchantType() != null && transaction.getMerchantType().equalsIgnoreCase(XorStringDecoder.decodeString("\f\u0010\r\u0003\u0015\u001b", 59 * 25))) {
            channelText.setVisibility(View.GONE);
        }
        if (contactShimmer.isShimmerVisible())
            contactShimmer.setShimmer(null);
    }
}
