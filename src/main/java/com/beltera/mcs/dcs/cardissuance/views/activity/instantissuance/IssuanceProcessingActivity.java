/*
 * Shows a waiting screen with sixteen animated dots while a CardInfoPresenter checks the instant
 * card issuance, with this activity as its callback. Of the callbacks, only onCardInfoChecked
 * acts: it marks the flow complete, stops the animation and sets the dots' visibility from the
 * result. Before that callback arrives, pressing back opens a discard popup instead of leaving the
 * screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.InstantCardInfoCallback;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.DotAnimationController;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.CardInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class IssuanceProcessingActivity extends DcsBaseActivity implements InstantCardInfoCallback {
    /**
     * Remains null if building the controller throws a NullPointerException in setupDotIndicator.
     */
    private DotAnimationController dotIndicator;
    /**
     * Set to true by the first onCardInfoChecked whatever its result, and never reset, so it only
     * gates onBackPressed.
     */
    private boolean isIssuanceComplete = false;

    @Override
    public void setupContent() {
        // The presenter receives this activity as both of its constructor arguments.
        CardInfoPresenter instantCardInfoPresenter = new CardInfoPresenter(this, this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(73, ""));
        View view = layoutInflater.inflate(R.layout.activity_issuance_processing, null);
        setContentLayout(view);
        setupToolbar(true, false, getString(R.string.dcs_loading_title_text), null, null);

        instantCardInfoPresenter.setActivity(this);

        // The dots are looked up after setContentLayout, so findViewById can find them in the
        // inflated layout.
        collectDots();
    }

    /**
     * Collects the dot views and starts the dot indicator
     */
    private void collectDots() {
        View dot_1 = findViewById(R.id.dot_1);
        View dot_2 = findViewById(R.id.dot_2);
        View dot_3 = findViewById(R.id.dot_3);
        View dot_4 = findViewById(R.id.dot_4);
        View dot_5 = findViewById(R.id.dot_5);
        View dot_6 = findViewById(R.id.dot_6);
        View dot_7 = findViewById(R.id.dot_7);
        View dot_8 = findViewById(R.id.dot_8);
        View dot_9 = findViewById(R.id.dot_9);
        View dot_10 = findViewById(R.id.dot_10);
        View dot_11 = findViewById(R.id.dot_11);
        View dot_12 = findViewById(R.id.dot_12);
        View dot_13 = findViewById(R.id.dot_13);
        View dot_14 = findViewById(R.id.dot_14);
        View dot_15 = findViewById(R.id.dot_15);
        View dot_16 = findViewById(R.id.dot_16);
        // The dots are added from dot_1 through dot_16, and the controller receives them in that
        // order.
        List<View> dotList = new ArrayList<>();
        dotList.add(dot_1);
        dotList.add(dot_2);
        dotList.add(dot_3);
        dotList.add(dot_4);
        dotList.add(dot_5);
        dotList.add(dot_6);
        dotList.add(dot_7);
        dotList.add(dot_8);
        dotList.add(dot_9);
        dotList.add(dot_10);
        dotList.add(dot_11);
        dotList.add(dot_12);
        dotList.add(dot_13);
        dotList.add(dot_14);
        dotList.add(dot_15);
        dotList.add(dot_16);
        setupDotIndicator(dotList);
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public void onCardInfoLoaded(InstantCardInfoResponse.ResponseDataList responseDataList) {

    }

    @Override
    public void onCardInfoError(ErrorType errorType, String title) {

    }

    /**
     * {@link IssuanceProcessingActivity#onCardInfoChecked(boolean)} stops the dot animation and shows or hides the dots
     * @param isCardIssuanceComplete true to show the dots, false to hide them
     */
    @Override
    public void onCardInfoChecked(boolean isCardIssuanceComplete) {
        // The flag is set even for a false result, so back navigation is allowed once any check
        // result arrives.
        isIssuanceComplete = true;
        dotIndicator.clearAnimations();
        // True shows all dots after the animation stops; false leaves them invisible while still
        // taking up layout space.
        if (isCardIssuanceComplete)
            dotIndicator.setDotsVisibility(View.VISIBLE);
        else
            dotIndicator.setDotsVisibility(View.INVISIBLE);
    }

    /**
     * This is protected so that subclasses can override how the indicator is built and started.
     */
    protected void setupDotIndicator(List<View> dotList) {
        // A NullPointerException from building or starting the controller is caught and ignored,
        // and screen setup continues.
        try {
            dotIndicator = new DotAnimationController(dotList, this);
            dotIndicator.startAnimations();
        } catch (NullPointerException exc) {
        }

    }

    @Override
    public void onBackPressed() {
        // Before completion, back opens the discard popup instead of closing the screen.
        if (isIssuanceComplete) {
            super.onBackPressed();
        } else {
            showDiscardPopup();
        }

    }
}
