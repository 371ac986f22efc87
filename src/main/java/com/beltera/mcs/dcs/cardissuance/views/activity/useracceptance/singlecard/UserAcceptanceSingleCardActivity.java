/*
 * Shows a single card offer with its credit limit and APR and lets the user accept or decline it.
 * Both choices show the DCS loading view and ask CardInfoPresenter for card info, passing true for
 * accept and false for a confirmed decline. The result comes back to this activity through
 * onCardInfoLoaded. A response with a state status either hands control to
 * CardIssuanceManager.continueFlow, whose onFinished callback hides the loading view, or finishes
 * the activity. Product details come from the DcsManager singleton, and the toolbar title comes
 * from a string intent extra.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CardInfoPresenter;
import com.beltera.mcs.CardLogoLoader;
import com.beltera.mcs.DialogButtonListener;
import com.beltera.mcs.DialogHelper;
import com.beltera.mcs.InstantCardInfoCallback;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

public class UserAcceptanceSingleCardActivity extends DcsBaseActivity implements InstantCardInfoCallback, View.OnClickListener, OnFinishedListener {

    private CardInfoPresenter presenter;

    private LinearLayout acceptLayout;

    /**
     * Product details shared through DcsManager, assigned in loadIntentData and read by
     * populateProductDetails.
     */
    private ProductDetailsResponse.ResponseDataList productDetails;

    /**
     * Toolbar title taken from the launching intent; it is null when the extra is absent.
     */
    private String intentExtra;

    private void loadIntentData() {
        Intent intent = getIntent();
        // The extra key is built at run time by StringDecryptor.
        intentExtra = intent.getStringExtra(StringDecryptor.decrypt(1285 / 195, ""));
        productDetails = DcsManager.getInstance().getProductDetails();
    }

    @Override
    public void setupContent() {
        // This activity is passed as both constructor arguments and implements
        // InstantCardInfoCallback.
        presenter = new CardInfoPresenter(this, this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(19 - 17, ""));
        View root = inflater.inflate(R.layout.activity_issuance_single_card, null);
        // loadIntentData must run before setupToolbar, which uses intentExtra as the title.
        loadIntentData();
        setContentLayout(root);
        setupToolbar(intentExtra, DCS_DISCARD_POPUP.SHOW);
        setBackButtonVisible(true);

        Button btnAccept = (Button) findViewById(R.id.buttonAccept);
        Button btnDecline = (Button) findViewById(R.id.buttonDecline);

        TextView learnMoreTextView = (TextView) findViewById(R.id.learn_more);
        // Kept in a field because populateProductDetails, reached from onCreate, makes it visible.
        acceptLayout = (LinearLayout) findViewById(R.id.layout_accept);

        // Registers this activity as click listener through the AppDynamics helper, so all three
        // views route taps to onClick.
        InstrumentationCallbacks.setOnClickListenerCalled(btnAccept, this);
        InstrumentationCallbacks.setOnClickListenerCalled(btnDecline, this);
        InstrumentationCallbacks.setOnClickListenerCalled(learnMoreTextView, this);
    }

    /**
     * Asks the user to confirm the decline; only the positive button acts, while neutral and
     * negative leave the screen unchanged.
     */
    public void showDeclineDialog() {
        try {
            final DialogButtonListener loadCardInfoListener = new DialogButtonListener() {

                @Override
                public void onPositiveClick() {
                    showDcsLoadingView(UserAcceptanceSingleCardActivity.this);
                    // Passing false marks the request as a decline, where the accept button passes
                    // true.
                    presenter.requestCardInfo(false);
                }

                @Override
                public void onNeutralClick() {
                }

                @Override
                public void onNegativeClick() {
                }

            };

            showConfirmDialog(loadCardInfoListener, getString(R.string.dcs_instant_issuance_decline_popup_title), getString(R.string.dcs_instant_issuance_decline_single_card_popup_msg), null, getString(R.string.dcs_decline_text), getString(R.string.app_global_cancel_text));
        } catch (UserAcceptanceSingleCardActivity$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onCardInfoLoaded(InstantCardInfoResponse.ResponseDataList responseData) {
        // the loading view stays up while the issuance manager continues the flow
        boolean hideLoading = true;
        // A null state status skips both branches, so the loading view is hidden and the activity
        // stays open.
        if (responseData.getStateStatus() != null) {
            // Any status other than the decoded value, compared ignoring case, continues issuance;
            // a match closes this screen.
            if (!responseData.getStateStatus().equalsIgnoreCase(XorStringDecoder.decodeString("ACIALN", 401 / 69))) {
                hideLoading = false;
                CardIssuanceManager.getInstance().continueFlow(this, this);
            } else {
                // hideLoading stays true here, so the loading view is dismissed as the activity
                // closes.
                finish();
            }
        }

        if (hideLoading) {
            dismissDcsLoadingView();
        }
    }

    @Override
    public void onCardInfoChecked(boolean success) {

    }

    @Override
    public void onClick(View v) {
        try {
            // The loading view is shown before the request so it covers the wait until
            // onCardInfoLoaded or onFinished dismisses it.
            if (v.getId() == R.id.buttonAccept) {
                showDcsLoadingView(this);
                presenter.requestCardInfo(true);
            } else if (v.getId() == R.id.buttonDecline) {
                showDeclineDialog();
            }   else if (v.getId() == R.id.learn_more) {
                DialogHelper.showLearnMore(this);
            }
        }catch (UserAcceptanceSingleCardActivity$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onCardInfoError(ErrorType errorMsg, String message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // productDetails and acceptLayout are assigned only in setupContent and
            // loadIntentData, so those must have run by the time super.onCreate returns.
            populateProductDetails(productDetails);
        }catch (UserAcceptanceSingleCardActivity$ArrayOutOfBoundsException e) {

        }
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onFinished() {
        // Listener passed to continueFlow; closes the loading view that onCardInfoLoaded left
        // showing.
        dismissDcsLoadingView();
    }

    private void populateProductDetails(ProductDetailsResponse.ResponseDataList details) {
        // With null nested product details, the accept layout keeps the visibility set in the
        // layout file and no text is filled in.
        if (details.getProductDetails() != null) {
            acceptLayout.setVisibility(View.VISIBLE);
            TextView creditLimit = (TextView) findViewById(R.id.credit);
            TextView apr = (TextView) findViewById(R.id.apr);

            // Credit limit and APR are shown exactly as the strings the response holds, with no
            // formatting here.
            creditLimit.setText(details.getProductDetails().getCreditLimit());
            apr.setText(details.getProductDetails().getApr());
            CardLogoLoader.loadCardLogo(this, (ImageView) findViewById(R.id.card_issuer_logo));
        }
    }
}
