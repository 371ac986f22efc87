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

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private TextView websiteText;
    private TextView cofFeedbackTitleText;
    private TextView hoursText;
    private TextView cardNumberView;
    private TextView statusText;
    private CircleImageView ownerAvatar;
    private TextView dateLabel;
    private CircleImageView secondaryAvatar;
    private TextView dateView;
    private TextView dateText;
    private TextView transactionMerchantText;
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
    private ShimmerFrameLayout merchantNameShimmer;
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
    private View divider;
    private Activity activity;
    private LinearLayout contactLayout;
    private LinearLayout addressLayout;
    private LinearLayout hoursLayout;
    private ProgressBar progressBar;
    private LinearLayout memoLayout;
    private ConstraintLayout headerLayout;
    private ViewGroup topContainer;
    private ViewGroup bottomContainer;
    private LinearLayout optionsLayout;
    private ConstraintLayout summaryLayout;
    private LinearLayout optionsDetailLayout;
    protected MapController mapController;
    private LinearLayout moreLayout;
    private ImageView arrowIcon;
    private RelativeLayout mapContainer;
    private NestedScrollView detailScrollView;
    private RelativeLayout emailPanel;
    private TextView merchantNameText;
    private RequestTask requestTask;
    private TextView addressText;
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
    private TextView headerMerchantNameText;
    private RelativeLayout infoCard;
    private TextView phoneText;
    private ImageView mapThumbnail;
    private TextView emailText;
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
        optionsDetailLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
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
        contentDescriptionBuilder.append(merchantNameText.getText().toString());
        contentDescriptionBuilder.append(XorStringDecoder.decodeString("", 614 / 124));
        contentDescriptionBuilder.append(amountValue.getText().toString());

        String contentDescription = contentDescriptionBuilder.toString();
        summaryLayout.setContentDescription(contentDescription);
    }

    private void updateAddress() {
        addressText.setVisibility(View.GONE);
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
            addressText.setText(StringEscapeUtils.unescapeHtml4(address));
            addressText.setVisibility(View.VISIBLE);
        } else {
            // Fall back to the address stored on the transaction itself
            address = buildAddress();
            if (!TextUtils.isEmpty(address)) {
                addressText.setText(StringEscapeUtils.unescapeHtml4(address));
                addressText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateContactInfo() {
        phoneText.setVisibility(View.GONE);
        emailText.setVisibility(View.GONE);
        websiteText.setVisibility(View.GONE);
        hoursText.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);

        if (enrichmentData != null && enrichmentData.getMerchant() != null) {

            if (OnDotAppUtils.isValidPhone(enrichmentData.getMerchant().getPhone())) {
                phoneText.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
            }
            if (OnDotAppUtils.isValidEmail(enrichmentData.getMerchant().getEmail())) {
                emailText.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
            }
            String url = enrichmentData.getMerchant().getUrl();
            if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                websiteText.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
            }
            if (enrichmentData.getMerchant().getHours() != null
                    && !TransactionTextFormatter.buildHoursMap(getActivity(), enrichmentData.getMerchant().getHours()).isEmpty()) {
                hoursText.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMerchantLogo() {
        Drawable logoDrawable = null;

        if (transaction != null && transaction.getMerchantType() != null && transaction.gettranType() != null) {
            logoDrawable = OnDotAppUtils.getMerchantIcon(getActivity(), transaction.getMerchantType(), transaction.gettranType());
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

        merchantNameText.setVisibility(View.GONE);
        headerMerchantNameText.setVisibility(View.GONE);

        EnrichmentData enrichmentData = transaction.getEnrichmentData();
        if (enrichmentData != null && enrichmentData.getMerchant() != null
                && enrichmentData.getMerchant().getName() != null) {
            String merchantName = enrichmentData.getMerchant().getName();
            merchantNameText.setText(StringEscapeUtils.unescapeHtml4(merchantName));
            merchantNameText.setVisibility(View.VISIBLE);
            headerMerchantNameText.setText(StringEscapeUtils.unescapeHtml4(enrichmentData.getMerchant().getName()));
            headerMerchantNameText.setVisibility(View.VISIBLE);
        } else if(transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            merchantNameText.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
            merchantNameText.setVisibility(View.VISIBLE);
            headerMerchantNameText.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
            headerMerchantNameText.setVisibility(View.VISIBLE);
        }

        if(transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            transactionMerchantText.setText(StringEscapeUtils.unescapeHtml4(transaction.getTransMerchant()));
        }
        if(merchantNameShimmer.isShimmerVisible()) {
            merchantNameShimmer.setShimmer(null);
        }
    }

}
