package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.RequestTask;
import java.util.List;

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener,
        RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {
    private OndotTransaction transaction;

    private Activity activity;

    protected MapController mapController;

    private List<TransactionItem> transactionItems = null;

    private TextView dateText;

    private TextView dateText2;

    private EditText etMemo;

    private TextView amountView;

    private TextView amountView3;

    private TextView amountView4;

    private TextView amountText;

    private ImageView mapThumbnail;

    private TextView cardNameText;

    private TextView atmSurcharge2ValueText;

    private FloatingActionButton fab;

    private RelativeLayout cardLayout;

    private TextView mapCallText;

    private ImageView arrowIcon;

    private TextView merchantView;

    private ViewGroup bottomContainer;

    private TextView addressView;
    private TextView dateView;
    private TextView dateLabel;
    private RelativeLayout cardContainer;
    private LinearLayout tagPanel;
    private RelativeLayout emailPanel;
    private LinearLayout cofLayout;

    private EnrichmentData enrichmentData;
    private LinearLayout addressContainer;

    TransactionTextFormatter hoursFormatter = new TransactionTextFormatter();

    private ErrorLogger alertDisplayer;

    private void bindTransactionDate(boolean isInitialBind) {
        if (transaction.getTransDateString() != null) {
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
            dateLabel.setAccessibilityTraversalAfter(R.id.tvTransactionDate);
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
                    ((TransactionDetailActivity) activity).getDetailClickListener());
            InstrumentationCallbacks.setOnClickListenerCalled(tagPanel,
                    ((TransactionDetailActivity) activity).getDetailClickListener());
            InstrumentationCallbacks.setOnClickListenerCalled(tagPanel, this);
            InstrumentationCallbacks.setOnClickListenerCalled(emailPanel,
                    ((TransactionDetailActivity) activity).getDetailClickListener());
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
            alertDisplayer.showError(StringDecryptor.decrypt(1833, ""), StringDecryptor.decrypt(33, ""));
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

                            OnDotAppUtils.launchIntent(getContext(), callIntent);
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
                        hoursFormatter.showHours(getContext(),
                                enrichmentData.getMerchant().getHours());
                    }
                }
            }
        } catch (TransactionDetailsFragment$NullPointerException npe) {
        }
    }
}
