package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.transaction.controller.MapController;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener,
        View.OnClickListener, RequestTask.ResultListener,
        MapController.MapEventListener,
        AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {
    private OndotTransaction transaction;

    private ImageView mapThumbnail;
    private RelativeLayout mapContainer;
    private ConstraintLayout headerContainer;
    private ErrorLogger alertDisplayer;
    private Activity activity;

    private ViewGroup topContainer;
    private ViewGroup bottomContainer;
    private LinearLayout addressContainer;

    private String currencyCode;
    private int transactionIndex = 0;
    private boolean hasStore = false;
    private List<TransactionItem> transactionItems = null;

    protected MapController mapController;
    private RequestTask enricher;
    private EnrichmentData enrichmentData;

    private TextView headlineView;

    private ShimmerFrameLayout hoursShimmer;
    boolean isFirstLoad;

    private TextView amountView;
    private TextView atmSurchargeTitleText;
    private TextView atmSurchargeValueText;
    private TextView atmSurcharge2TitleText;
    private TextView channelText;

    private TextView statusText;
    private TextView dateView2;
    private TextView dateText2;
    private TextView amountText;
    private TextView amountView2;
    private TextView amountLabel;
    private TextView cardNameText;
    private TextView cardText;
    private TextView descriptionView;
    private TextView dateView;

    private NestedScrollView scrollView2;
    private ConstraintLayout rootLayout;

    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valuesByKey = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View v = getView();
        if (v == null) {
            alertDisplayer.logError(StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(4, ""));
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            alertDisplayer.logError(StringDecryptor.decrypt(85, ""), StringDecryptor.decrypt(58, ""));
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

        hideBannerIfAvailable();

        bindViews(getView());
        updateNavigationButtons();
        getCurrency();
        bindTagDetails();
        setScrollViewVisible(isFirstLoad);
        bindTransactionDateHeader();
        hideInfoRows();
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
        updateFavoriteIcon();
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

}
