package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.model.transactionenrichment.MerchantAddress;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import com.beltera.mcs.RequestTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import com.beltera.mcs.utils.FeatureFlagStore;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import androidx.constraintlayout.widget.ConstraintSet;
import com.beltera.mcs.CardRowRenderer;
import com.beltera.mcs.model.DynamicAttribute;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.model.TransactionsCurrentValue;
import java.util.Arrays;
import android.widget.ListView;
import com.beltera.mcs.TagListAdapter;
import java.util.ArrayList;
import android.view.Gravity;
import com.beltera.mcs.ApiCallback2;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.utils.OnDotAsyncTask;
import org.json.JSONObject;

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private TextView cofFeedbackTitleText;
    private TextView cardNumberView;
    private TextView statusText;
    private CircleImageView secondaryAvatar;
    private TextView dateView;
    private TextView dateText;
    private TextView balanceText;
    private TextView accountText;
    private TextView accountTitle;
    private TextView enquiryTitle;
    private TextView enquiryContent;
    private TextView locationText;
    private TextView locationTitle;
    private TextView amountLabel;
    private TextView headlineView;
    private ImageView merchantLogo;
    ShimmerFrameLayout logoShimmer;
    private NestedScrollView scrollView;
    private ShimmerFrameLayout addressShimmer;
    private ShimmerFrameLayout contactShimmer;
    private ShimmerFrameLayout hoursShimmer;
    private EditText memoEditText;
    private LinearLayout contentLayout;
    private ConstraintLayout rootLayout;
    private RelativeLayout cardContainer;
    private OndotTransaction transaction;
    private FloatingActionButton fab;
    private EnrichmentData enrichmentData;
    private LinearLayout cofLayout;
    private String currencyCode;
    private Activity activity;
    private LinearLayout addressLayout;
    private LinearLayout hoursLayout;
    private ProgressBar progressBar;
    private LinearLayout memoLayout;
    private ConstraintLayout headerLayout;
    private ViewGroup topContainer;
    private ViewGroup bottomContainer;
    protected MapController mapController;
    private LinearLayout moreLayout;
    private ImageView arrowIcon;
    private RelativeLayout mapContainer;
    private NestedScrollView detailScrollView;
    private RelativeLayout emailPanel;
    private RequestTask requestTask;
    private TextView amountValue;
    boolean isFirstLoad;
    private TextView distanceTitle;
    private TextView distanceText;
    private LinearLayout tagLayout;
    private TextView channelTitle;
    private PopupWindow itemPopup;
    private TextView channelText;
    private TextView cardText;
    private View cofFeedbackView;
    private RelativeLayout infoCard;
    private ImageView mapThumbnail;
    private ImageView cofIcon;
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valuesByKey = new HashMap<>();
    private List<TransactionItem> transactionItems = null;
    private boolean isExpanded = false;
    TransactionTextFormatter textFormatter = new TransactionTextFormatter();
    private boolean isPanelVisible = false;
    private int transactionIndex = 0;
    LinkedHashMap<String, String> displayValues = new LinkedHashMap<>();
    private ErrorLogger errorLogger;

    public TransactionDetailFragment() {
        Bundle args = new Bundle();
        setArguments(args);
        errorLogger = new ErrorLogger();
    }

    private void hideOptionsLayouts() {
        additionalDetailsLayout.setVisibility(View.GONE);
        erfAndTaxContainer.setVisibility(View.GONE);
    }

    private void updateCofStatus() {
        CofStatus cofStatus = null;
        if (transaction != null)
            cofStatus = transaction.getCofStatus();

        if (cofStatus == null) {
            cofFeedbackView.setVisibility(View.GONE);
            return;
        }
        String cofType = cofStatus.getCofType();
        CofType type = CofType.fromValue(cofType);
        boolean needCofFeedback = cofStatus.isNeedCofFeedback();
        boolean active = cofStatus.isActive();

        if (type == CofType.NONE) {
            cofFeedbackView.setVisibility(View.GONE);
            return;
        }

        else if (cofStatus.getStatusReason() != null && cofStatus.getStatusReason().equals(StringDecryptor.decrypt(47 * 55, ""))) {
            cofFeedbackView.setVisibility(View.GONE);
            return;
        }

        else if (!active && !needCofFeedback) {
            cofFeedbackView.setVisibility(View.GONE);
            return;
        }

        else cofFeedbackView.setVisibility(View.VISIBLE);

        if (!active) {

            cofFeedbackTitleText.setText(R.string.app_transaction_details_cof_question);
            cofIcon.setImageResource(R.drawable.my_merchant_icon);

            cardNumberView.setVisibility(View.GONE);

        } else if (type == CofType.CARD_ON_FILE) {
            cofFeedbackTitleText.setText(R.string.app_transaction_details_cof_card_on_file);
            cofIcon.setImageResource(R.drawable.my_merchant_icon);
            cardNumberView.setVisibility(View.VISIBLE);
        } else if (type == CofType.RECURRING_PAYMENT) {
            cofFeedbackTitleText.setText(R.string.app_transaction_details_cof_recurring_payment);
            cofIcon.setImageResource(R.drawable.refresh_icon);
            cardNumberView.setVisibility(View.VISIBLE);
        }

        if (transaction.getCrdNoMask() != null) {
            String maskedCardNumber = transaction.getCrdNoMask();
            maskedCardNumber = maskedCardNumber.replace("", "");

            maskedCardNumber = maskedCardNumber.trim();
            if (transaction.getCardType() != null) {
                cardNumberView.setText(transaction.getCardType().concat(getString(R.string.app_card_number_prefix_text)).concat(maskedCardNumber));
                return;
            }
            cardNumberView.setText(getString(R.string.app_card_number_prefix_text).concat(maskedCardNumber));
        }
    }

    private void updateContentDescription() {
        StringBuilder contentDescriptionBuilder = new StringBuilder();

        contentDescriptionBuilder.append(headlineView.getText().toString());
        contentDescriptionBuilder.append(" ");
        contentDescriptionBuilder.append(amountLabel.getText().toString());
        contentDescriptionBuilder.append(XorStringDecoder.decodeString("", 1056 / 163));
        contentDescriptionBuilder.append(cardNameText.getText().toString());
        contentDescriptionBuilder.append(XorStringDecoder.decodeString("", 614 / 124));
        contentDescriptionBuilder.append(amountValue.getText().toString());

        String contentDescription = contentDescriptionBuilder.toString();
        transactionHeaderLayout.setContentDescription(contentDescription);
    }

    private void updateAddress() {
        addressView.setVisibility(View.GONE);
        String address = "";

        // Try to get address from enrichment data first
        if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getAddress() != null) {
            MerchantAddress merchantAddress = transaction.getEnrichmentData().getMerchant().getAddress();
            if (merchantAddress != null) {

                if (!TextUtils.isEmpty(merchantAddress.getStreetAddress())) {
                    StringBuilder addressBuilder = new StringBuilder();
                    addressBuilder.append(merchantAddress.getStreetAddress());
                    addressBuilder.append("\n");
                    address = addressBuilder.toString();
                }

                String province = "";
                if (merchantAddress.getState() != null) {
                    province = merchantAddress.getState();
                }
                String postalCode = "";
                if (merchantAddress.getPostalCode() != null) {
                    postalCode = merchantAddress.getPostalCode();
                }

                StringBuilder addressBuilder = new StringBuilder();
                addressBuilder.append(address);
                addressBuilder.append(appendSuffix(merchantAddress.getCity()));
                StringBuilder addressBuilder2 = new StringBuilder();
                addressBuilder2.append(province);
                addressBuilder2.append(" ");
                addressBuilder2.append(postalCode);
                addressBuilder.append(appendSuffix(addressBuilder2.toString()));
                address = addressBuilder.toString();
                if (merchantAddress.getCountry() != null) {
                    address += merchantAddress.getCountry();
                }
            }
        }

        if (!TextUtils.isEmpty(address)) {
            addressView.setText(StringEscapeUtils.unescapeHtml4(address));
            addressView.setVisibility(View.VISIBLE);
        } else {
            // Fall back to the address stored on the transaction itself
            address = buildAddress();
            if (!TextUtils.isEmpty(address)) {
                addressView.setText(StringEscapeUtils.unescapeHtml4(address));
                addressView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateContactInfo() {
        mapCallText.setVisibility(View.GONE);
        mapEmailText.setVisibility(View.GONE);
        amountText.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        contactContainer.setVisibility(View.GONE);

        if (enrichmentData != null && enrichmentData.getMerchant() != null) {

            if (OnDotAppUtils.isValidPhone(enrichmentData.getMerchant().getPhone())) {
                mapCallText.setVisibility(View.VISIBLE);
                contactContainer.setVisibility(View.VISIBLE);
            }
            if (OnDotAppUtils.isValidEmail(enrichmentData.getMerchant().getEmail())) {
                mapEmailText.setVisibility(View.VISIBLE);
                contactContainer.setVisibility(View.VISIBLE);
            }
            String url = enrichmentData.getMerchant().getUrl();
            if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                amountText.setVisibility(View.VISIBLE);
                contactContainer.setVisibility(View.VISIBLE);
            }
            if (enrichmentData.getMerchant().getHours() != null
                    && !TransactionTextFormatter.buildHoursMap(getActivity(), enrichmentData.getMerchant().getHours()).isEmpty()) {
                amountView.setVisibility(View.VISIBLE);
                contactContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMerchantLogo() {
        Drawable logoDrawable = null;

        if (transaction != null && transaction.getMerchantType() != null && transaction.gettranType() != null) {
            logoDrawable = OnDotAppUtils.getMerchantTypeIcon(getActivity(), transaction.getMerchantType(), transaction.gettranType());
        }

        merchantLogo.setImageDrawable(logoDrawable);
        String logoUrl = null;

        if (transaction != null && transaction.getEnrichmentData() != null
                && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
            logoUrl = transaction.getEnrichmentData().getMerchant().getLogoURL();
        }

        if (!TextUtils.isEmpty(logoUrl)) {
            // Start Shimmer
            logoShimmer.startShimmer();
            RequestCreator request = Picasso.get().load(logoUrl);
            request = request.placeholder(logoDrawable);
            request.into(merchantLogo, new LogoCallback(this));
        } else {
            // No logo to load, hide shimmer immediately
            if (logoShimmer.isShimmerVisible()) {
                logoShimmer.setShimmer(null);
                setScrollViewVisible(false);
            }
        }
    }

    private void updateMerchantName() {

        cardNameText.setVisibility(View.GONE);
        merchantView.setVisibility(View.GONE);

        EnrichmentData enrichmentData = transaction.getEnrichmentData();
        if (enrichmentData != null && enrichmentData.getMerchant() != null
                && enrichmentData.getMerchant().getName() != null) {
            String merchantName = enrichmentData.getMerchant().getName();
            cardNameText.setText(StringEscapeUtils.unescapeHtml4(merchantName));
            cardNameText.setVisibility(View.VISIBLE);
            merchantView.setText(StringEscapeUtils.unescapeHtml4(enrichmentData.getMerchant().getName()));
            merchantView.setVisibility(View.VISIBLE);
        } else if(transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            cardNameText.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
            cardNameText.setVisibility(View.VISIBLE);
            merchantView.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
            merchantView.setVisibility(View.VISIBLE);
        }

        if(transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            amountView3.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
        }
        if(merchantShimmer.isShimmerVisible()) {
            merchantShimmer.setShimmer(null);
        }
    }


    private static final int MEMO_CHAR_LIMIT = 150;

    LinkedHashMap<String, String> detailEntries = new LinkedHashMap<>();

    private Map<String, View> viewsByKey = new HashMap<>();
    //endregion

    //region UI Elements
    private TextView atmSurchargeTitleText;
    private TextView atmSurchargeValueText;
    private TextView atmSurcharge2TitleText;
    private TextView cardNameText;
    private TextView accountFromText;
    private TextView amountView3;
    private TextView amountView2;
    private TextView amountView4;
    private TextView descriptionView;
    private TextView bannerView;
    private EditText etMemo;

    private LinearLayout addressContainer;

    private NestedScrollView scrollView2;

    private LinearLayout moreContainer;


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
            cofLayout.setVisibility(View.GONE);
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

    private TextView dateText2;

    private TextView amountView;

    private TextView amountText;

    private TextView atmSurcharge2ValueText;

    private RelativeLayout cardLayout;

    private TextView mapCallText;

    private TextView merchantView;

    private TextView addressView;
    private LinearLayout tagPanel;

    TransactionTextFormatter hoursFormatter = new TransactionTextFormatter();

    private void bindTransactionDate(boolean isInitialBind) {
        if (transaction.getTransDate() != 0) {
            dateText.setText(DateUtils.formatLocalDate(
                    activity,
                    transaction.getTransDate(),
                    StringDecryptor.decrypt(1225, ""),
                    true));

            dateText.setContentDescription(
                    StringDecryptor.decrypt(171, "") + DateUtils.formatLocalDate(
                            activity,
                            transaction.getTransDate(),
                            StringDecryptor.decrypt(198, ""),
                            true));
            merchantView.setText(DateUtils.formatLocalDate(
                    activity,
                    transaction.getTransDate(),
                    StringDecryptor.decrypt(10, ""),
                    true));
            dateText2.setAccessibilityTraversalAfter(R.id.tvTransactionDate);
        }

        // For Off Network Transactions Date Details should not be shown
        if (isOffNetwork()) {
            merchantView.setText("");
        }
    }

    private void loadEnrichment() {
        if (transaction != null) {
            ((BaseActivity2) activity).showLinks(((BaseActivity2) activity),
                    XorStringDecoder.decodeString("", -121),
                    transaction.getTransactionReferenceId(),
                    (action, items, isSuccess) -> {
                        try {
                            if (isSuccess) {
                                if (action.equalsIgnoreCase(StringDecryptor.decrypt(4, "")))

                                {
                                    transactionItems = items;
                                    populateDetailSections();
                                }
                            }
                        } catch (TransactionDetailsFragment$NullPointerException e) {
                        }
                    });
        }
    }

    private void setupClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(mapThumbnail, this);
        InstrumentationCallbacks.setOnClickListenerCalled(mapCallText, this);
        InstrumentationCallbacks.setOnClickListenerCalled(dateText2, this);
        InstrumentationCallbacks.setOnClickListenerCalled(amountView, this);
        InstrumentationCallbacks.setOnClickListenerCalled(amountText, this);
        InstrumentationCallbacks.setOnClickListenerCalled(dateView, this);
        InstrumentationCallbacks.setOnClickListenerCalled(fab, this);
        InstrumentationCallbacks.setOnClickListenerCalled(cardLayout, this);
        InstrumentationCallbacks.setOnClickListenerCalled(arrowIcon, this);

        if (activity instanceof TransactionDetailActivity) {
            InstrumentationCallbacks.setOnClickListenerCalled(cardContainer,
                    ((TransactionDetailActivity) activity).getClickListener());
            InstrumentationCallbacks.setOnClickListenerCalled(tagPanel,
                    ((TransactionDetailActivity) activity).getClickListener());
            InstrumentationCallbacks.setOnClickListenerCalled(tagPanel, this);
            InstrumentationCallbacks.setOnClickListenerCalled(emailPanel,
                    ((TransactionDetailActivity) activity).getClickListener());
            InstrumentationCallbacks.setOnClickListenerCalled(cofLayout, this);
        }

        etMemo.setOnEditorActionListener(this);
    }

    private boolean isOffNetwork() {
        boolean isIt = false;
        try {
            if (transaction.getIsOffNetworkAttribute() != null) {
                if (!TextUtils.isEmpty(transaction.getIsOffNetworkAttribute().getValue().toString())) {
                    isIt = Boolean.parseBoolean(transaction.getIsOffNetworkAttribute().getValue().toString());
                }
            }
        } catch (TransactionDetailsFragment$NullPointerException npe) {
        }

        return isIt;
    }

    private void openCardOnFileDetails() {
        CofStatus cofStatus = transaction != null ?
                transaction.getCofStatus() : null;
        if (cofStatus != null) {
            Intent intent = new Intent(getContext(), COFMerchantDetailsActivity.class);

            String cardRefId = TextUtils.isEmpty(transaction.getCardReferenceId()) ? "" : transaction.getCardReferenceId();
            String cofType = TextUtils.isEmpty(cofStatus.getCofType()) ? "" : cofStatus.getCofType();
            intent.putExtra(StringDecryptor.decrypt(171, ""), cardRefId);
            intent.putExtra(StringDecryptor.decrypt(575, ""), cofStatus.isNeedCofFeedback());
            intent.putExtra(StringDecryptor.decrypt(4, ""), cofStatus.getMerchantClassId());
            intent.putExtra(StringDecryptor.decrypt(-22, ""), cofType);
            intent.putExtra(StringDecryptor.decrypt(2091, ""), cofStatus.getMerchantClass());
            if (transaction.getEnrichmentData() != null) {
                if (transaction.getEnrichmentData().getMerchant() != null) {
                    if (transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
                        intent.putExtra(StringDecryptor.decrypt(5, ""), transaction.getEnrichmentData().getMerchant().getLogoURL());
                    }
                    if (transaction.getEnrichmentData().getMerchant().getName() != null) {
                        intent.putExtra(StringDecryptor.decrypt(399, ""), transaction.getEnrichmentData().getMerchant().getName());
                    }
                }
            }
            startActivity(intent);
        } else {
            errorLogger.showError(StringDecryptor.decrypt(1833, ""), StringDecryptor.decrypt(33, ""));
        }
    }

    private void dialMerchantPhone() {
        try {
            if (enrichmentData != null) {
                if (enrichmentData.getMerchant() != null) {
                    if (enrichmentData.getMerchant().getPhone() != null) {
                        String merchantPhone = enrichmentData.getMerchant().getPhone().trim();
                        if (merchantPhone.length() > 0) {
                            if (merchantPhone.contains(XorStringDecoder.decodeString("", 189))) {
                                merchantPhone = merchantPhone.substring(0, merchantPhone.indexOf(XorStringDecoder.decodeString("", -75)));
                            }

                            Intent callIntent = new Intent(XorStringDecoder.decodeString("", -20), Uri.parse(XorStringDecoder.decodeString("", 57) + merchantPhone));

                            OnDotAppUtils.startActivity(getContext(), callIntent);
                        }
                    }
                }
            }
        } catch (TransactionDetailsFragment$NullPointerException npe) {
        }
    }

    private void sendMerchantEmail() {
        if (enrichmentData != null) {
            if (enrichmentData.getMerchant() != null) {
                if (enrichmentData.getMerchant().getEmail() != null) {
                    String merchantEmail = enrichmentData.getMerchant().getEmail();
                    Intent i = new Intent(XorStringDecoder.decodeString("", 3));
                    i.putExtra(XorStringDecoder.decodeString("", 825), new String[]{merchantEmail});
                    i.putExtra(XorStringDecoder.decodeString("", 3), "");
                    i.putExtra(XorStringDecoder.decodeString("", 1003), "");
                    i.setType(XorStringDecoder.decodeString("", 6));

                    Intent chooser = Intent.createChooser(i, null);

                    try {
                        if (getActivity() instanceof BaseActivity2) {
                            ((BaseActivity2) getActivity()).getMenuHelper().launchForResult(chooser, 0, (BaseActivity2) getActivity());
                        } else {
                            startActivityForResult(chooser, 0);
                        }
                    } catch (ActivityNotFoundException ex) {
                        OnDotAppUtils.showMessage(
                                getString(R.string.no_email_setup),
                                getContext(),
                                false);
                    }
                }
            }
        }
    }

    private void showMerchantHours() {
        try {
            if (enrichmentData != null) {
                if (enrichmentData.getMerchant() != null) {
                    if (enrichmentData.getMerchant().getHours() != null) {
                        hoursFormatter.showHoursDialog(getContext(),
                                enrichmentData.getMerchant().getHours());
                    }
                }
            }
        } catch (TransactionDetailsFragment$NullPointerException npe) {
        }
    }

    private CircleImageView leftButton;
    private TextView categoryText;


    private ConstraintLayout additionalDetailsLayout;
    private TextView cardNumberText;
    private TextView timeText;

    // Opens the merchant's web site, adding the scheme prefix when the url lacks it
    private void openMerchantWebsite() {
        if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getUrl() != null) {
            try {
                Intent intent = new Intent(StringDecryptor.decrypt(3, ""));
                String url = enrichmentData.getMerchant().getUrl();
                if (!url.contains(StringDecryptor.decrypt(161, ""))) {
                    url = new StringBuilder().append(StringDecryptor.decrypt(-109, "")).append(url).toString();
                }
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                errorLogger.logError(StringDecryptor.decrypt(495, ""), e.toString());
            }
        }
    }

    // Update the more text button based on the visible.
    private void updateMoreButton() {
        if (moreContainer.getVisibility() == View.VISIBLE) {
            moreContainer.setVisibility(View.GONE);
            dateView.setText(getString(R.string.app_text_more));
            dateView.setContentDescription(getString(R.string.app_text_more_desc));
        } else {
            renderMoreDetails();
        }
    }

    private void refreshMap() {
        if (mapController != null) {
            mapController.refresh();
        }
    }

    // Toggle Map View On Map Touch
    private void toggleMapView() {
        //toggle map layout sizes based on its current state
        switch (mapController.getMapViewType()) {
            case STREET_VIEW:
                mapController.setMapViewType(MapController.MapViewType.MAP);
                mapThumbnail.setImageResource(R.drawable.streetview_thumb);
                break;

            case MAP:
                mapController.setMapViewType(MapController.MapViewType.STREET_VIEW);
                mapThumbnail.setImageResource(R.drawable.img_holder_map);
                break;

            default:
                break;
        }
    }

    private boolean showTransactionAmount() {
        DynamicAttribute transactionAmountAttribute = transaction.getTransactionAmountAttribute();
        boolean shown = false;
        if (transactionAmountAttribute != null) {
            amountLabel.setText(buildTypeText());
            String amount = "";
            if (transaction.getTransactionAmountAttribute().getValue() != null
                    && transaction.getTransactionAmountAttribute().getValue().toString().length() > 0) {
                amount = transaction.getTransactionAmountAttribute().getValue().toString().replace("", "");
            }
            Activity fragmentActivity = getActivity();
            Double value = Double.parseDouble(amount);
            amountValue.setText(OnDotAppUtils.formatAmount(fragmentActivity, value, currencyCode));
            amountLabel.setVisibility(View.VISIBLE);
            amountValue.setVisibility(View.VISIBLE);
            shown = true;
        }
        return shown;
    }

    private void showAmountDetails() {
        showTransactionAmount();

        DynamicAttribute feeAttribute = transaction.getFeeAttribute();
        if (feeAttribute != null && transaction.getFeeAttribute().getValue() != null
                && transaction.getFeeAttribute().getValue().toString().length() > 0) {
            atmSurchargeTitleText.setText(transaction.getFeeAttribute().getDisplayLabel());
            Activity fragmentActivity = getActivity();
            String fee = transaction.getFeeAttribute().getValue().toString();
            Double value = Double.parseDouble(fee.replace("", ""));
            atmSurchargeValueText.setText(OnDotAppUtils.formatAmount(fragmentActivity, value, currencyCode));
            atmSurchargeTitleText.setVisibility(View.VISIBLE);
            atmSurchargeValueText.setVisibility(View.VISIBLE);

            // without a surcharge the fee row is aligned to the start
            if (transaction.getSurchargeAttribute() == null) {
                ConstraintSet titleSet = new ConstraintSet();
                titleSet.clone(additionalDetailsLayout);
                titleSet.setHorizontalBias(R.id.tv_atm_surcharge_title_1, 0.0F);
                titleSet.applyTo(additionalDetailsLayout);

                ConstraintSet valueSet = new ConstraintSet();
                valueSet.clone(additionalDetailsLayout);
                valueSet.setHorizontalBias(R.id.tv_atm_surcharge_value_1, 0.0F);
                valueSet.applyTo(additionalDetailsLayout);
            }
        }

        if (transaction.getSurchargeAttribute() != null && transaction.getSurchargeAttribute().getValue() != null
                && transaction.getSurchargeAttribute().getValue().toString().length() > 0) {
            atmSurcharge2TitleText.setText(transaction.getSurchargeAttribute().getDisplayLabel());
            Activity fragmentActivity = getActivity();
            String surcharge = transaction.getSurchargeAttribute().getValue().toString();
            Double value = Double.parseDouble(surcharge.replace("", ""));
            atmSurcharge2ValueText.setText(OnDotAppUtils.formatAmount(fragmentActivity, value, currencyCode));
            atmSurcharge2TitleText.setVisibility(View.VISIBLE);
            atmSurcharge2ValueText.setVisibility(View.VISIBLE);
        }
    }

    //checks to see if the key-value pairs are in sync or not
    public void checkPrefsAndLoad() {
        SharedPreferences preferences = activity.getSharedPreferences(StringDecryptor.decrypt(5, ""), 0);
        if (!TextUtils.isEmpty(preferences.getString(StringDecryptor.decrypt(93, ""), ""))
                && activity instanceof BaseActivity2) {
            populateDetailSections();
        }
    }

    public void populateDetailSections() {
        //we wish to update on every transaction just incase
        if ((this.transactionItems == null || this.transactionItems.isEmpty()) && transaction != null) {
            this.transactionItems = ((BaseActivity2) activity).queryLinks(StringDecryptor.decrypt(5, ""),
                    StringDecryptor.decrypt(-61, ""), this.transaction.getTransactionReferenceId());
        }
        int splitPoint = TransactionDetailUIHelper.getInstance().getSplitIndex(this.transactionItems);
        if (this.transactionItems != null && !this.transactionItems.isEmpty()) {
            topContainer.removeAllViews();
            bottomContainer.removeAllViews();
            for (TransactionItem item : this.transactionItems) {
                if (item == null) {
                    continue;
                }
                if (item.isCardRow()) {
                    int position = item.getSortOrder();
                    if (position < splitPoint) {
                        CardRowRenderer.getInstance()
                                .addRow((BaseActivity2) activity, position, true, false, (LinearLayout) topContainer, item,
                                        ((BaseActivity2) activity).dynamicLinkCallback);
                    } else {
                        //we are in the lower section of the layout
                        CardRowRenderer.getInstance()
                                .addRow((BaseActivity2) activity, position - splitPoint - 1, true, false, (LinearLayout) bottomContainer, item,
                                        ((BaseActivity2) activity).dynamicLinkCallback);
                    }
                } else {
                    String viewLookupKey = TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromKey(item.getKey()).name();
                    View view = viewCache.get(viewLookupKey);
                    if (view != null && valuesByKey.get(viewLookupKey) != null) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        if (valuesByKey.get(viewLookupKey).equalsIgnoreCase(TransactionDetailUIHelper.TRANSACTION_DETAILS_VIEW_SECTION.TOP.name())) {
                            topContainer.addView(view);
                        } else {
                            bottomContainer.addView(view);
                        }
                    }
                }
            }
        }
    }

    public void showKeyboardFor(View view) {
        if (view.requestFocus()) {

            //show the keyboard
            Context context = getActivity();
            InputMethodManager
                    inputManager = (InputMethodManager)
                    context.getSystemService(StringDecryptor.decrypt(3, ""));
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void updateNavigationButtons() {
        if (transactionIndex != 0) { //justify by index position
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setContentDescription(getString(R.string.app_transaction_left_button_content_description));
            leftButton.setAccessibilityTraversalAfter(R.id.titlebar_right_link); //explicit screen reader talkback accessibility tag traversal
        } else { //justify by index position
            leftButton.setVisibility(View.INVISIBLE);
        }

        int pagerCount = 0;
        //determine if we are tied to the pager or not
        if (activity instanceof TransactionDetailActivity && ((TransactionDetailActivity) activity).getPagerAdapter() != null) {
            pagerCount = ((TransactionDetailActivity) activity).getPagerAdapter().getItemCount();
        }
        if (pagerCount > 0 && transactionIndex == pagerCount - 1) {
            rightButton.setVisibility(View.INVISIBLE);
        } else { //refresh the right button
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setContentDescription(getString(R.string.app_transaction_right_button_content_description));
        }
    }
	private String detailText;

	private LinearLayout collapsedLayout;


	public TransactionDetailFragment bindTagDetails() {
		boolean showEmailPanel = FeatureFlagStore.getInstance(activity).isFeatureEnabled(
				XorStringDecoder.decodeString("", 3));
		if (	FeatureFlagStore.getInstance(activity).hasStoredFeature(
				XorStringDecoder.decodeString("", 525))
		) {
			showEmailPanel = FeatureFlagStore.getInstance(activity).isFeatureEnabled(
					XorStringDecoder.decodeString("", 223));
		}
		emailPanel.setVisibility(
				showEmailPanel ? View.VISIBLE : View.GONE
		);
		cardContainer.setVisibility(
				View.GONE
		);
		// Show Tag Related elements
		if (	FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", 119))
				)
		{
			tagPanel.setVisibility(View.VISIBLE);
			cardText.setText(new StringBuilder().append(activity.getResources().getStringArray(R.array.array_item_tags)[hoursFormatter.mapCodeToType(Integer.parseInt(transaction.gettag()))]).append(XorStringDecoder.decodeString("", -61)).toString());
			cardText.setContentDescription(new StringBuilder().append(activity.getResources().getStringArray(R.array.array_item_tags)[hoursFormatter.mapCodeToType(Integer.parseInt(transaction.gettag()))]).append(XorStringDecoder.decodeString("", 2183)).append(getString(R.string.txt_title_tag_desc)).toString());
			statusText.setVisibility(View.GONE);
		}
		return this;
	}


    @Override
    public void onAttach(Context context) {
		try {
			super.onAttach(context);
			// Store Reference to Parent Activity
			activity = getActivity();
		} catch(NullPointerException e) {}
    }

    @Override
    public void onClick(final View v) {
		try {
			if (v.getId() == R.id.ivStreetClick) {
				toggleMapView();
			} else if (v.getId() == R.id.tvMoreDetails) {
				updateMoreButton();
			} else if (v.getId() == R.id.tvMapCall) {
				dialMerchantPhone();
			} else if (v.getId() == R.id.tvMapEmail) {
				sendMerchantEmail();
			} else if (v.getId() == R.id.tvMapWebsite) {
				openMerchantWebsite();
			} else if (v.getId() == R.id.tvMapHours) {
				showMerchantHours();
			} else if (v.getId() == R.id.tvAccurateYes) {
				loadTransaction(true);
			} else if (v.getId() == R.id.tvAccurateNo) {
				loadTransaction(false);
			} else if (v.getId() == R.id.floatingButtonMove) {
				refreshMap();
			} else if (v.getId() == R.id.tag_panel) {
				showTagPopup();
			} else if (v.getId() == R.id.memo_panel) {
				contentLayout.setVisibility(View.VISIBLE);
				collapsedLayout.setVisibility(View.GONE);
				showKeyboardFor(etMemo);
			} else if (v.getId() == R.id.feedback_img_arrow_right || v.getId() == R.id.feedback_row) {
				openCardOnFileDetails();
			}
		} catch(NullPointerException e) {}
    }

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		try {
			// Inflate the layout for this fragment
			View view = inflater.inflate(R.layout.mcs_transaction_details_fragment_layout, container, false);
			return view;
		} catch(NullPointerException e) {
			return null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapController != null)
			mapController.e().onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			contentLayout.setVisibility(View.GONE);
			collapsedLayout.setVisibility(View.VISIBLE);
			String description = etMemo.getText().toString();
			if (TextUtils.isEmpty(description)) {
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
			amountView2.setText(description);
			amountView2.setVisibility(View.VISIBLE);
			if (getActivity() instanceof TransactionDetailActivity) {
				((TransactionDetailActivity)getActivity()).sendStatusUpdate(description);
			}
			hideKeyboard(getActivity());
		}
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (getActivity() instanceof TransactionDetailActivity) {
				if (position == 3) {
					((TransactionDetailActivity) getActivity()).sendPositionRequest(0);
				} else {
					((TransactionDetailActivity) getActivity()).sendPositionRequest(position + 1);
				}
				itemPopup.dismiss();
			}
		} catch(NullPointerException e) {}
	}

    @Override
    public void onLowMemory() {
        super.onLowMemory();
		if (mapController != null)
			mapController.e().onLowMemory();
    }

    @Override
	public void onPause() {
		InstrumentationCallbacks.onPauseCalled(this);
		super.onPause();
		if (mapController != null)
			mapController.e().onPause();
	}
	
	@Override
	public void onResume() {
		InstrumentationCallbacks.onResumeCalled(this);
		super.onResume();
		if (mapController != null)
			mapController.e().onResume();
	}
    private ConstraintLayout headerContainer;
    private boolean hasStore = false;
    private RequestTask enricher;
    private TextView dateView2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View v = getView();
        if (v == null) {
            errorLogger.logError(StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(4, ""));
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            errorLogger.logError(StringDecryptor.decrypt(85, ""), StringDecryptor.decrypt(58, ""));
            return;
        }

        addressContainer = (LinearLayout) view.findViewById(R.id.llDetailsContainer);
        topContainer = (ViewGroup) view.findViewById(R.id.dynamic_top_section);
        bottomContainer = (ViewGroup) view.findViewById(R.id.dynamic_bottom_section);

        TransactionDetailUIHelper transactionDetailUIHelper = TransactionDetailUIHelper.getInstance();

        transactionDetailUIHelper.buildSections(activity, topContainer, bottomContainer, viewCache, valuesByKey);

        if (args.containsKey(StringDecryptor.decrypt(19, ""))) {
            transactionIndex = args.getInt(StringDecryptor.decrypt(5, ""));

            transaction = TransactionCache.getInstance().getTransaction(transactionIndex);

            hasStore = TransactionCache.getInstance().getHasMore();

            if (transaction != null) {
                enricher = new RequestTask(transaction, this);
                enrichmentData = transaction.getEnrichmentData();
            }
        }

        boolean currentTransaction = transaction != null && (hasStore ? TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId().equalsIgnoreCase(transaction.getTransactionId()) : TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId().equalsIgnoreCase(transaction.getTransactionReferenceId()));
        if (currentTransaction) {
            if (FeatureFlagStore.getInstance(getActivity()).isFeatureEnabled(StringDecryptor.decrypt(-29, "")) && enrichmentData == null) {
                isFirstLoad = true;
            }
        }

        bindViews(getView());
        hideBannerIfAvailable();
        updateNavigationButtons();
        getCurrency();
        bindTagDetails();
        setScrollViewVisible(isFirstLoad);
        hideOptionsLayouts();
        updateCofStatus();
        updateAmountView();
        updateAddress();
        bindTransactionType(isFirstLoad);
        updateTypeText(isFirstLoad);
        updateStatusText();
        bindTransactionDate(isFirstLoad);
        updateContentDescription();
        updateCardNumber(isFirstLoad);
        showAccountMask(isFirstLoad);
        updateMerchantName();
        loadMerchantLogo();
        setupMap();
        hideMemoSection();
        checkPrefsAndLoad();
        bindMemo();
        setupClickListeners();
    }

    private String buildAddress() {
        String address = "";

        if (transaction.getCity() != null &&
                !transaction.getCity().trim().equalsIgnoreCase("")) {
            address = transaction.getCity();
        }

        if (transaction.getState() != null &&
                !transaction.getState().trim().equalsIgnoreCase("")) {
            address = address.length() > 0 ? address + XorStringDecoder.decodeString("", -75) + transaction.getState() : transaction.getState();
        }

        if (transaction.getCountry() != null &&
                !transaction.getCountry().trim().equalsIgnoreCase("")) {
            address = address.length() > 0 ? address + XorStringDecoder.decodeString("", 5) + transaction.getCountry() : transaction.getCountry();
        }

        return address;
    }


    private String getCurrency() {
        currencyCode = getResources().getString(R.string.default_currency);
        if (transaction != null && transaction.gettranCurrency() != null && transaction.gettranCurrency().length() > 0) {
            currencyCode = transaction.gettranCurrency();
        }
        return currencyCode;
    }

    private void updateTypeText(boolean isFirstLoad) {
        String type = "";

        if (!TextUtils.isEmpty(transaction.getTransactionTypeDisplay())) {
            if (!transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decodeString("", 6 + 84))) {
                headlineView.setText(transaction.getTransactionTypeDisplay());
                type = transaction.getTransactionTypeDisplay();
            }
        }
        if (!TextUtils.isEmpty(transaction.getTransactionSubTypeDisplay())) {
            type = type + " " + transaction.getTransactionSubTypeDisplay();
        }

        String text = "";
        if (!isOffNetwork()) {
            text = type;
        }

        headlineView.setText(text.trim());

        if (hoursShimmer.isShimmerVisible()) {
            hoursShimmer.setShimmer(null);
        }
    }

    private void setupMap() {
        String[] mapTypes = new String[3];
        mapTypes[0] = XorStringDecoder.decodeString("", 1475);
        mapTypes[1] = XorStringDecoder.decodeString("", 1121);
        mapTypes[2] = XorStringDecoder.decodeString("", 93);

        List<String> mapTypeList = Arrays.asList(mapTypes);

        // The map is only created for the transaction types listed above
        if (!TextUtils.isEmpty(transaction.gettranType()) && mapTypeList.contains(transaction.gettranType().toLowerCase()) &&
                mapController == null) {
            mapController = new MapController(mapContainer, headerContainer, getContext(), getChildFragmentManager());
            mapController.setMapReadyListener((MapController.MapReadyListener) this);
            mapController.setMapEventListener((MapController.MapEventListener) this);
            mapController.bindTransaction(transaction);
        }
    }
    private LinearLayout cofLayout2;
    private LinearLayout contentView;

    private void addBalanceDetails() {
        if (transaction.getBalance1Attribute() != null || transaction.getBalance2Attribute() != null) {
            boolean isBalancePresent = false;

            if (transaction.getBalance1Attribute() != null && transaction.getBalance1Attribute().getValue() != null) {
                // Removing "-" shows the balance as a magnitude, e.g. "-125.50" becomes 125.5. A
                // value that is not numeric throws NumberFormatException.
                detailEntries.put(transaction.getBalance1Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance1Attribute().getValue().toString().replace("-","")),""));

                isBalancePresent = true;
            }

            if (transaction.getBalance2Attribute() != null && transaction.getBalance2Attribute().getValue() != null) {
                detailEntries.put(transaction.getBalance2Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance2Attribute().getValue().toString().replace("-","")),""));
                isBalancePresent = true;
            }

            // Section header entry for the balances
            if(isBalancePresent) {
                // Added after the balance rows, with an empty value, and only when at least one
                // balance row was added.
                detailEntries.put(XorStringDecoder.decode("=?12;=3g", 110), "");
            }
        }

    }

    /**
     * Loads the transaction at this index from the shared cache. The enricher and enrichment data
     * are replaced only when a transaction exists there.
     */
    public void selectTransaction(int tx) {
        this.transactionIndex = tx;

        TransactionCache cacheInst = TransactionCache.getInstance();
        transaction = cacheInst.getTransaction(transactionIndex);

        hasStore = TransactionCache.getInstance().getHasMore();

        if (transaction != null) {
            enricher = new RequestTask(transaction, this);
            enrichmentData = transaction.getEnrichmentData();
        }


    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, e.g.
     * "sTAR cAFE" becomes "Star Cafe". Empty input or a leading space returns "".
     */
    private String toTitleCase(String input) {
        String[] words = input.split(" ");
        StringBuilder ret = new StringBuilder();

        if (words[0].length() > 0) {
            ret.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                ret.append(" ");
                ret.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
            }
        }
        return ret.toString();
    }

    private void showTagPopup() {

        List<String> list = new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(R.array.array_item_tags)));
        // The first item of the tag array is never offered in the popup.
        list.remove(0);
        // "Remove tag" is offered only when the current tag parses to a positive number. A tag
        // that is not numeric throws here.
        if (transaction.gettag() != null && !transaction.gettag().isEmpty() && Integer.parseInt(transaction.gettag()) > 0) {
            list.add(activity.getResources().getString(R.string.remove_tag));
        }


        TagListAdapter adapter = new TagListAdapter(getActivity(), list, R.layout.layout_popup_window_tag);
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.layout_popup_window_tag, null);
        ListView listView = (ListView) popupView.findViewById(R.id.popupWindowList);
        listView.setAdapter(adapter);

        // Width is half of cofLayout2, which is 0 until it has been laid out. Height gives every
        // item one row, e.g. 48 px × 5 items = 240 px.
        itemPopup = new PopupWindow(popupView, cofLayout2.getWidth() / 2,
                getResources().getDimensionPixelSize(R.dimen.transaction_popup_row_height) * list.size());


        itemPopup.setElevation(25);

        // Focusable plus outside-touchable lets a touch outside the popup or Back dismiss it.
        itemPopup.setFocusable(true);

        itemPopup.setOutsideTouchable(true);

        itemPopup.update();

        InstrumentationCallbacks.setOnItemClickListenerCalled(
                listView, this);
        // An x offset of the panel's own width places the popup's left edge at the panel's right
        // edge.
        itemPopup.showAsDropDown(tagPanel, tagPanel.getWidth(), 0);


    }

    /**
     * contentView and progressBar always get opposite visibility. Either may be null before the
     * views exist.
     */
    private void setLoadingVisible(boolean loading) {
        if (contentView != null) {
            contentView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Clears and rebuilds every row. The call order below fixes the on-screen order, and each
     * section header follows its rows.
     */
    private void buildDetails() {
        detailEntries.clear();

        StringBuilder detailKey = new StringBuilder();



        detailKey.append(buildAddress());


        detailKey.append("\n");
        detailKey.append(getString(R.string.app_transaction_as_on_statement));

        // Address and statement label share a single key with an empty value.
        detailEntries.put(detailKey.toString(), "");




        populateDetails();



        addBalanceDetails();

        populateMerchantEntries();

        // Both merchant fields are optional. The section header is added only if at least one of
        // them produced a row.
        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            boolean hasMerchantService = false;

            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPaymentServiceProvider())) {

                //Creating detail entry
                detailEntries.put(getString(R.string.title_payment_method), enrichmentData.getMerchant().getPaymentServiceProvider());
                hasMerchantService = true;
            }

            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPurchasedService())) {

                //Creating detail entry
                detailEntries.put(getString(R.string.title_purchase_type), enrichmentData.getMerchant().getPurchasedService());

                hasMerchantService = true;
            }

            // Section header entry for the merchant service
            if(hasMerchantService){
                detailEntries.put(XorStringDecoder.decode("04$%.&.~", 49 * 51), "");
            }

        }


        String rawDecision = buildStatusText();
        boolean hasDecision = false;
        // The decision row and its header appear only for non-empty status text, and the same
        // holds for the alert below.
        if (!TextUtils.isEmpty(rawDecision)) {
            detailEntries.put(getString(R.string.app_transactions_deniedCategory_text), rawDecision);
            hasDecision = true;
        }

        // Section header entry for the decision
        if(hasDecision){
            detailEntries.put(XorStringDecoder.decode("22\"',( }", 29 * 21), "");
        }

        String extendedResponse = buildAlertText();
        boolean hasAlert = false;
        if (!TextUtils.isEmpty(extendedResponse)) {
            detailEntries.put(getString(R.string.app_transactions_alertCategory_text), extendedResponse);
            hasAlert = true;
        }

        // Section header entry for the alert
        if(hasAlert){
            detailEntries.put(XorStringDecoder.decode("&&6;04<j", 7 + 78), "");
        }


    }




    private void updateCardNumber(boolean isFMarked) {
        if (transaction.getCrdNoMask() != null) {
            // Drops the mask letters and keeps the visible digits, e.g. "XXXX XXXX XXXX 1234"
            // becomes "1234".
            String crdNo = transaction.getCrdNoMask().replace("X", "").trim();

            if (transaction.getCardType() != null) {
                cardNumberText.setText(transaction.getCardType() + getString(R.string.app_card_number_prefix_text) + crdNo);

                StringBuilder cardInfo = new StringBuilder();

                cardInfo.append(StringDecryptor.decrypt(6, "Efzm*~\u007fhj!0"))
                        .append(transaction.getCardType())
                        .append(StringDecryptor.decrypt(-62 - 50, "0t|w}{q7qw:"));

                cardInfo.append(crdNo);
                // The content description is spoken text, built separately from the visible text.
                cardNumberText.setContentDescription(cardInfo.toString());
            } else {
                cardNumberText.setText(getString(R.string.app_card_number_prefix_text) + crdNo);
                cardNumberText.setContentDescription(StringDecryptor.decrypt(19, "Pugr7mj\u007f\u007f2={qdhld$lh'")
                        + crdNo);
            }
        }
    }
    private TextView mapEmailText, memoValueText;
    private ConstraintLayout transactionHeaderLayout;
    private LinearLayout contactContainer;
    private NestedScrollView nsvContainer;
    private ShimmerFrameLayout merchantShimmer;
    private View erfAndTaxContainer;
    private CircleImageView rightButton;

    /**
     * Resolves every widget field from the inflated layout, so it must run before any code reads
     * these fields. Which widget a field holds is set only by the id here; for example amountView3
     * holds tvISOMerchantName.
     */
    private void bindViews(View view) {
        transactionHeaderLayout = view.findViewById(R.id.transaction_layout_header_container);
        mapContainer = view.findViewById(R.id.mapView);
        fab = view.findViewById(R.id.floatingButtonMove);
        mapThumbnail = view.findViewById(R.id.ivStreetClick);
        nsvContainer = view.findViewById(R.id.nsvContainer);
        merchantView = view.findViewById(R.id.tvMerchantName);
        cardNameText = view.findViewById(R.id.tvEnrichMerchantName);
        amountView3 = view.findViewById(R.id.tvISOMerchantName);
        headerContainer = view.findViewById(R.id.include_merchant_mapview_switch);
        cofFeedbackView = view.findViewById(R.id.id_cof_feedback);
        cardLayout = view.findViewById(R.id.feedback_row);
        arrowIcon = view.findViewById(R.id.feedback_img_arrow_right);
        cofIcon = view.findViewById(R.id.feedback_merchant_icon);
        cofFeedbackTitleText = view.findViewById(R.id.cofFeedbackTxtTitle);
        cardNumberView = view.findViewById(R.id.cofFeedbackTxtSubTitle);
        addressView = view.findViewById(R.id.tvMerchantAddress);
        logoShimmer = view.findViewById(R.id.shimmerIconContainer);
        merchantShimmer = view.findViewById(R.id.shimmer_merchantName);
        addressShimmer = view.findViewById(R.id.shimmer_merchantAmount);
        contactShimmer = view.findViewById(R.id.shimmer_MerchantType);
        hoursShimmer = view.findViewById(R.id.shimmer_merchantCategory);
        merchantLogo = view.findViewById(R.id.ivMerchantLogo);
        amountView2 = view.findViewById(R.id.tvMerchantAmount);
        amountView4 = view.findViewById(R.id.tvMerchantStatus);
        dateText = view.findViewById(R.id.tvTransactionDate);
        dateText2 = view.findViewById(R.id.tvTransactionTime);
        cardNumberText = view.findViewById(R.id.tvTransactionCardNo);
        accountFromText = view.findViewById(R.id.tvTransactionAccountFrom);
        channelText = view.findViewById(R.id.tvMerchantType);
        headlineView = view.findViewById(R.id.tvMerchantCategory);
        amountLabel = view.findViewById(R.id.tv_atm_amount_title_1);
        amountValue = view.findViewById(R.id.tv_atm_amount_value_1);
        atmSurchargeTitleText = view.findViewById(R.id.tv_atm_surcharge_title_1);
        atmSurchargeValueText = view.findViewById(R.id.tv_atm_surcharge_value_1);
        atmSurcharge2TitleText = view.findViewById(R.id.tv_atm_surcharge_title_2);
        atmSurcharge2ValueText = view.findViewById(R.id.tv_atm_surcharge_value_2);
        contactContainer = view.findViewById(R.id.llMerchantContacts);
        // These four lookups search only inside llMerchantContacts. The layout must contain that
        // container, or these calls throw a NullPointerException.
        mapCallText = contactContainer.findViewById(R.id.tvMapCall);
        mapEmailText = contactContainer.findViewById(R.id.tvMapEmail);
        amountText = contactContainer.findViewById(R.id.tvMapWebsite);
        amountView = contactContainer.findViewById(R.id.tvMapHours);
        erfAndTaxContainer = view.findViewById(R.id.extra_details_container);
        moreContainer = view.findViewById(R.id.llMoreContainer);
        dateView = view.findViewById(R.id.tvMoreDetails);
        tagPanel = view.findViewById(R.id.tag_panel);
        cofLayout2 = view.findViewById(R.id.llTagPanel);
        cofLayout = view.findViewById(R.id.memo_panel);
        cardContainer = view.findViewById(R.id.disputepanel);
        emailPanel = view.findViewById(R.id.email_Panel);
        cardText = view.findViewById(R.id.tag_value);
        statusText = view.findViewById(R.id.title_tag);
        memoValueText = view.findViewById(R.id.memo_value);
        descriptionView = view.findViewById(R.id.txtMemo);
        etMemo = view.findViewById(R.id.et_value_memo);
        collapsedLayout = view.findViewById(R.id.ll_options);
        contentLayout = view.findViewById(R.id.ll_memo_value);
        additionalDetailsLayout = view.findViewById(R.id.additional_details);
        scrollView = view.findViewById(R.id.shimmerWholeContainer);
        bannerView = view.findViewById(R.id.tvTransactionBanner);
        
        // The subtitle is looked up without a guarantee that it exists, so it is checked for null
        // and hidden when present.
        if (cardNumberView != null) {
            cardNumberView.setVisibility(View.GONE);
        }
        // etMemo is used without a null check, so the layout must contain et_value_memo. getString
        // needs the fragment attached to a context, or it throws IllegalStateException.
        etMemo.setContentDescription(getString(R.string.txt_add_a_memo_edit_desc));
        // Turning off horizontal scrolling lets long memo text wrap inside the box.
        etMemo.setHorizontallyScrolling(false);
        // Fixes the box height at five lines whatever the text length.
        etMemo.setLines(5);
        // Text starts in the top-start corner, which follows right-to-left layouts.
        etMemo.setGravity(Gravity.TOP|Gravity.START);

        leftButton = view.findViewById(R.id.left_nav);
        rightButton = view.findViewById(R.id.right_nav);
        // Runs only after both nav buttons are bound, so it can see them.
        updateNavigationButtons();

        // The listener is registered through the AppDynamics callback wrapper. A click while
        // activity is null does nothing. Otherwise the host must be a TransactionDetailActivity,
        // or the cast throws ClassCastException.
        InstrumentationCallbacks.setOnClickListenerCalled(leftButton, v -> {
            if (activity != null) {
                ((TransactionDetailActivity)activity).goToPreviousPage(rightButton, leftButton);
            }
        });

        // Both buttons are passed in the same order as for the previous-page click, so the
        // activity can update both after paging.
        InstrumentationCallbacks.setOnClickListenerCalled(rightButton, v -> {
            if (activity != null) {
                ((TransactionDetailActivity)activity).goToNextPage(rightButton, leftButton);
            }
        });
    }
    private TextView amountValueTextView;
    private TextView amountTextView;
    private TextView statusValueTextView;
    private TextView statusTextView;
    private TextView typeTextView;
    private TextView descriptionTextView;
    private TextView dateTextView;
    private TextView addressTextView;
    private TextView cardTextView;
    private LinearLayout emptyStateLayout;
    private LinearLayout detailsLayout;
    private TextView merchantNameTextView;
    private TextView channelTextView;

    private void populateDetails() {
        detailEntries.clear();

        StringBuilder addressStringBuilder = new StringBuilder();
        String address = buildAddress();
        addressStringBuilder.append(address);
        addressStringBuilder.append("\n");
        String transactionSource = getString(R.string.app_transaction_as_on_statement);

        addressStringBuilder.append(transactionSource);
        detailEntries.put(addressStringBuilder.toString(), "");

        if (null != transaction.gettranType() && transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decodeString("", 28 + 38))) {
            boolean showTerminalId = false;

            if (!TextUtils.isEmpty(transaction.getTerminalId())) {
                detailEntries.put(getString(R.string.title_atm_id), transaction.getTerminalId());
                showTerminalId = true;
            }

            if (!TextUtils.isEmpty(transaction.getTraceId())) {
                detailEntries.put(getString(R.string.title_tracing_id), transaction.getTraceId());
                showTerminalId = true;
            }

            if (showTerminalId) {
                detailEntries.put(XorStringDecoder.decodeString("", 46 - 45), "");
            }
        }
    }

    private void showAccountMask(boolean animate) {
        accountFromText.setVisibility(View.GONE);

        if (null != transaction.getSecAccountNumberMask() && !transaction.getSecAccountNumberMask().equalsIgnoreCase("")) {
            accountFromText.setVisibility(View.VISIBLE);
            accountFromText.setText(getString(R.string.title_txn_from_account) + getString(R.string.app_text_transactionAccountplaceholderEndingIn_text) + transaction.getSecAccountNumberMask());
        }
    }

    private String buildStatusText() {
        String transStatus = null;

        if (null != transaction.gettransStatus() && transaction.gettransStatus().equalsIgnoreCase(StringDecryptor.decrypt(55 * 43, ""))) {
            String text = hoursFormatter.getActivityText(activity, transaction.getDeniedReasonCode(), transaction.getTransactionGroupId());

            if (!TextUtils.isEmpty(text)) {
                text = text + StringDecryptor.decrypt(43 * 19, "");
            }

            StringBuilder statusTextBuilder = new StringBuilder();
            statusTextBuilder.append(text);

            statusTextBuilder.append(hoursFormatter.formatTemplate(
                    transaction.getRejectionReason(),
                    transaction.gettranType(),
                    transaction.getMerchantType(),
                    transaction.getTransactionGroupId(),
                    activity));

            transStatus = statusTextBuilder.toString();

            // drop the trailing separator
            if ((transStatus.length() > 0) && (transStatus.lastIndexOf(',') != -1)) {
                transStatus = transStatus.substring(0, transStatus.lastIndexOf(','));
            }
        }

        return transStatus;
    }

    private String buildAlertText() {
        MessageCatalog catalog = MessageCatalog.getInstance();
        List<Object> entry = catalog.getEntryList(activity, StringDecryptor.decrypt(-18 - 48, ""), StringDecryptor.decrypt(86 + 121, ""), transaction.getTransactionGroupId());

        try {
            String alertText = hoursFormatter.formatSortedEntries(entry, transaction.getGeneratedAlert(), transaction.gettranType(), transaction.getMerchantType(), transaction.getTransactionGroupId(), getContext());
            if ((alertText.length() > 0) && (alertText.lastIndexOf(',') != -1)) {
                alertText = alertText.substring(0, alertText.lastIndexOf(','));
            }

            return alertText;
        } catch (NumberFormatException ex) {
            errorLogger.log(StringDecryptor.decrypt(-39 + 46, ""), ex.toString());
        }

        return null;
    }

    private String buildTypeText() {
        String type = null;

        if (null != transaction.gettranType() && transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decodeString("", -29 + 28))) {
            if (transaction.getTransactionTypeDisplay() != null) {
                type = transaction.getTransactionTypeDisplay();
            } else {
                type = "";
            }

            if ((transaction.getTransactionSubTypeDisplay() != null) && (transaction.getTransactionSubTypeDisplay().trim().length() > 0)) {
                if (type.trim().length() > 0) {
                    type = type + " " + transaction.getTransactionSubTypeDisplay();
                } else {
                    type = transaction.getTransactionSubTypeDisplay();
                }
            }
        } else {
            type = transaction.getTransactionAmountAttribute().getDisplayLabel();
        }

        if (TextUtils.isEmpty(type)) {
            type = "";
        }

        return type;
    }

    @Override
    public void setStreetViewVisible(boolean animate) {
        if (!animate) {
            // no street view: fall back to the map and hide the thumbnail
            mapController.setMapViewType(MapController.MapViewType.MAP);
            mapThumbnail.setImageResource(R.drawable.streetview_thumb);
            mapThumbnail.setVisibility(View.GONE);
        } else {
            mapThumbnail.setVisibility(View.VISIBLE);
        }
    }

    public void refreshAll(boolean animate) {
        loadEnrichment();
        setScrollViewVisible(animate);
        loadMerchantLogo();
        updateAddress();
        updateContactInfo();
        updateCofStatus();
        updateMerchantName();
        checkPrefsAndLoad();
        updateAmountView();
        bindTransactionType(animate);
        updateTypeText(animate);
        bindTransactionDate(animate);
        updateCardNumber(animate);
        showAccountMask(animate);
        setupMap();
        bindMemo();
        showAmountDetails();
    }

    @Override
    public void onEmptyResult(boolean animate) {
        View emptyState = this.emptyStateLayout;
        if (emptyState != null) {
            emptyState.setVisibility(animate ? View.VISIBLE : View.GONE);
        }
    }

    private void loadTransaction(boolean animate) {
        RequestTask task = new RequestTask(transaction, this);
        requestTask = task;

        RequestTask asyncTask = task
                .setRequestMode(StringDecryptor.decrypt(26, ""))
                .setMerchantId(StringDecryptor.decrypt(animate ? 60 : 3, ""));
        Context[] contexts = new Context[1];
        contexts[0] = getContext();
        asyncTask.execute(contexts);
    }

    @Override
    public void setFabVisible(boolean on) {
        try {
            if (on) {
                fab.show();
            } else {
                fab.hide();
            }
        } catch (TransactionDetailsFragment$NullPointerException npe) {}
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(XorStringDecoder.decodeString("", 95));
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private String appendSuffix(String currency) {
        try {
            String changedCurr = "";
            if (currency != null && !TextUtils.isEmpty(currency.trim())) {
                changedCurr = (new StringBuilder()).append(currency).append(StringDecryptor.decrypt(113 + 110, "")).toString();
            }
            return changedCurr;

        } catch (TransactionDetailsFragment$NullPointerException npe) { return null; }
    }

    public TransactionDetailFragment setTransaction(OndotTransaction transaction) {
        try {
            this.transaction = transaction;
            return this;
        } catch (TransactionDetailsFragment$NullPointerException npe) { return null; }
    }

    @Override
    public void setScrollLocked(boolean locked) {
        try {
            nsvContainer.requestDisallowInterceptTouchEvent(locked);
        } catch (TransactionDetailsFragment$NullPointerException npe) {}
    }

    @Override
    public void onSuccess(JSONObject response) {
        setLoadingVisible(false);
        EventReporter.getInstance().login(getActivity(), response.toString(), new ApiCallback2() {
            @Override
            public void onResult(String status, Object data) {
                if (data != null) {
                    requestTask.updateTransactionRecord(TransactionDetailFragment.this.getContext());
                    TransactionDetailFragment.this.onEmptyResult(false);
                } else {
                    TransactionDetailFragment.this.setLoadingVisible(true);
                }
            }

            @Override
            public void onResult(String status, String message) {
                try {
                    TransactionDetailFragment.this.setLoadingVisible(true);
                } catch (TransactionDetailsFragment$NullPointerException npe) {}
            }
        });
    }

    public boolean collapseDetails() {
        if (contentLayout.getVisibility() == View.GONE) {
            return true;
        }

        contentLayout.setVisibility(View.GONE);
        collapsedLayout.setVisibility(View.VISIBLE);
        bindMemo();
        return false;
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
