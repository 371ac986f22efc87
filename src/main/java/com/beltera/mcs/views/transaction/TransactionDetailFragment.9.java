package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.ApiCallback2;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.transaction.controller.MapController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class TransactionDetailFragment extends Fragment implements MapController.MapStateListener, View.OnClickListener,
        RequestTask.Listener, MapController.MapTouchListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    private TextView amountValueTextView;
    private TextView amountTextView;
    private TextView statusValueTextView;
    private TextView statusTextView;
    private TextView typeTextView;
    private TextView descriptionTextView;
    private TextView dateTextView;
    private TextView addressTextView;
    private TextView cardTextView;
    private LinearLayout contentLayout;
    private OndotTransaction transaction;
    private FloatingActionButton fab;
    private String currencyCode;
    private Activity activity;
    private LinearLayout emptyStateLayout;
    private LinearLayout detailsLayout;
    private ViewGroup topContainer;
    private ViewGroup bottomContainer;
    private ConstraintLayout rootLayout;
    protected MapController mapController;
    private LinearLayout collapsedLayout;
    private ImageView mapSnapshotImage;
    private NestedScrollView nestedScrollView;
    private RequestTask requestTask;
    private TextView merchantNameTextView;
    private TextView txnAccountFromTextView;
    private TextView channelTextView;
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valuesByKey = new HashMap<>();
    private List<TransactionItem> transactionItems = null;
    TransactionTextFormatter hoursFormatter = new TransactionTextFormatter();
    LinkedHashMap<String, String> detailEntries = new LinkedHashMap<>();
    private ErrorLogger alertDisplayer;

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
        txnAccountFromTextView.setVisibility(View.GONE);

        if (null != transaction.getSecAccountNumberMask() && !transaction.getSecAccountNumberMask().equalsIgnoreCase("")) {
            txnAccountFromTextView.setVisibility(View.VISIBLE);
            txnAccountFromTextView.setText(getString(R.string.title_txn_from_account) + getString(R.string.app_text_transactionAccountplaceholderEndingIn_text) + transaction.getSecAccountNumberMask());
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
            if (transStatus.length() > 0) {
                transStatus = transStatus.substring(0, transStatus.lastIndexOf(','));
            }
        }

        return transStatus;
    }

    private String buildAlertText() {
        MessageCatalog catalog = MessageCatalog.getInstance();
        List<Object> entry = catalog.getEntryList(activity, StringDecryptor.decrypt(-18 - 48, ""), StringDecryptor.decrypt(86 + 121, ""), transaction.getTransactionGroupId());

        try {
            String alertText = hoursFormatter.formatSortedEntries(entry, transaction.getalertGeneratedBitmap(), transaction.gettranType(), transaction.getMerchantType(), transaction.getTransactionGroupId(), getContext());
            if ((alertText.length() > 0) && (alertText.lastIndexOf(alertText) != -1)) {
                alertText = alertText.substring(0, alertText.lastIndexOf(','));
            }

            return alertText;
        } catch (NumberFormatException ex) {
            alertDisplayer.log(StringDecryptor.decrypt(-39 + 46, ""), ex.toString());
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
            mapSnapshotImage.setImageResource(R.drawable.streetview_thumb);
            mapSnapshotImage.setVisibility(View.GONE);
        } else {
            mapSnapshotImage.setVisibility(View.VISIBLE);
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
        loadDynamicFields();
    }

    @Override
    public void setEmptyState(boolean animate) {
        View emptyState = this.emptyStateLayout;
        if (emptyState != null) {
            emptyState.setVisibility(animate ? View.VISIBLE : View.GONE);
        }
    }

    private void loadTransaction(boolean animate) {
        RequestTask task = new RequestTask(transaction, this);
        requestTask = task;

        OnDotAsyncTask asyncTask = task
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
            nestedScrollView.requestDisallowInterceptTouchEvent(locked);
        } catch (TransactionDetailsFragment$NullPointerException npe) {}
    }

    @Override
    public void onSuccess(JSONObject response) {
        setLoadingVisible(false);
        EventReporter.getInstance().sendFeedback(getActivity(), response.toString(), new ApiCallback2() {
            @Override
            public void onSuccess(String status, Object data) {
                if (data != null) {
                    requestTask.refresh(TransactionDetailFragment.this.getContext());
                    TransactionDetailFragment.this.setEmptyState(false);
                } else {
                    TransactionDetailFragment.this.setLoadingVisible(true);
                }
            }

            @Override
            public void onFailure(String status, String message) {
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
