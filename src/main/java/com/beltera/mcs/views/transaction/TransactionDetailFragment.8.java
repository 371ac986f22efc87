package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import com.beltera.mcs.RequestTask;
import java.util.List;

public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private Activity activity;
    private TextView merchantView, amountView, dateView, channelText, amountLabel, amountValue, headlineView,
            cardNumberView, atmSurchargeTitleText, atmSurchargeValueText, cardText, accountFromText, statusText,
            amountView2, descriptionView, atmSurcharge2TitleText, atmSurcharge2ValueText, cofFeedbackTitleText, addressView, dateText,
            dateText2, cardNumberText, cardNameText, mapCallText, amountView3, amountView4, amountText, mapEmailText, memoValueText;
    private LinearLayout tagPanel, collapsedLayout, cofLayout;
    private ImageView merchantLogo, mapThumbnail;
    private EditText etMemo;
    private ImageView arrowIcon, cofIcon;
    private LinearLayout cofLayout2;
    private RelativeLayout emailPanel, cardContainer, mapContainer , cardLayout;
    private List<TransactionItem> transactionItems = null;
    private ConstraintLayout headerContainer, transactionHeaderLayout;
    private ConstraintLayout additionalDetailsLayout;
    private OndotTransaction transaction;
    private ErrorLogger alertDisplayer;
    private FloatingActionButton fab;
    private LinearLayout contentLayout, contactContainer, moreContainer;
    private NestedScrollView nsvContainer;
    ShimmerFrameLayout logoShimmer;
    private NestedScrollView scrollView;
    private ShimmerFrameLayout merchantShimmer, addressShimmer, contactShimmer, hoursShimmer;
    private View erfAndTaxContainer;
    private View cofFeedbackView;
    private CircleImageView rightButton, leftButton;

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
}
