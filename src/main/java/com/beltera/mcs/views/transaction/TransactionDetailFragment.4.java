package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.CardRowRenderer;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("PMD")
public class TransactionDetailFragment extends Fragment implements MapController.MapEventListener, View.OnClickListener,
        RequestTask.ResultListener, MapController.MapStateListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private TextView moreButton;
    private CircleImageView leftButton;
    private TextView categoryText;
    private CircleImageView ownerAvatar;

    private TextView amountTitleText;
    private TextView amountValueText;

    private TextView atmSurchargeTitleText;
    private TextView atmSurchargeValueText;
    private TextView atmSurcharge2TitleText;
    private TextView atmSurcharge2ValueText;

    private OndotTransaction transaction;
    private EnrichmentData enrichmentData;

    private LinearLayout moreContainer;

    private String currencyCode;

    private Activity activity;

    private LinearLayout addressContainer;

    private ConstraintLayout additionalDetailsLayout;

    private ViewGroup topContainer;

    private ViewGroup bottomContainer;

    protected MapController mapController;
    private ImageView mapThumbnail;

    private TextView accountFromText;
    private TextView merchantView;
    private TextView cardNumberText;
    private TextView dateText;
    private TextView timeText;

    private RelativeLayout cardLayout;

    private TextView statusText;
    private TextView locationText;

    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valuesByKey = new HashMap<>();

    private List<TransactionItem> transactionItems = null;

    //variable to represent the current transaction index in the transactions collection
    private int transactionIndex = 0;

    private ErrorLogger alertDisplayer;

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
                alertDisplayer.logError(StringDecryptor.decrypt(495, ""), e.toString());
            }
        }
    }

    // Update the more text button based on the visible.
    private void updateMoreButton() {
        if (moreContainer.getVisibility() == View.VISIBLE) {
            moreContainer.setVisibility(View.GONE);
            moreButton.setText(getString(R.string.app_text_more));
            moreButton.setContentDescription(getString(R.string.app_text_more_desc));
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
                setMapOverlayVisible(false);
                break;

            default:
                break;
        }
    }

    private boolean showTransactionAmount() {
        DynamicAttribute transactionAmountAttribute = transaction.getTransactionAmountAttribute();
        boolean shown = false;
        if (transactionAmountAttribute != null) {
            amountTitleText.setText(getAmountLabel());
            String amount = "";
            if (transaction.getTransactionAmountAttribute().getValue() != null
                    && transaction.getTransactionAmountAttribute().getValue().toString().length() > 0) {
                amount = transaction.getTransactionAmountAttribute().getValue().toString().replace("", "");
            }
            Activity fragmentActivity = getActivity();
            Double value = Double.parseDouble(amount);
            amountValueText.setText(OnDotAppUtils.formatAmount(fragmentActivity, value, currencyCode));
            amountTitleText.setVisibility(View.VISIBLE);
            amountValueText.setVisibility(View.VISIBLE);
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
            if (transaction.getSurchangeAttribute() == null) {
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

        if (transaction.getSurchangeAttribute() != null && transaction.getSurchangeAttribute().getValue() != null
                && transaction.getSurchangeAttribute().getValue().toString().length() > 0) {
            atmSurcharge2TitleText.setText(transaction.getSurchangeAttribute().getDisplayLabel());
            Activity fragmentActivity = getActivity();
            String surcharge = transaction.getSurchangeAttribute().getValue().toString();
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
                if (item.isDynamic()) {
                    int position = item.getPosition();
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
                    String viewLookupKey = TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromKey(item.getSectionKey()).name();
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
            ownerAvatar.setVisibility(View.INVISIBLE);
        } else { //refresh the right button
            ownerAvatar.setVisibility(View.VISIBLE);
            ownerAvatar.setContentDescription(getString(R.string.app_transaction_right_button_content_description));
        }
    }

}
