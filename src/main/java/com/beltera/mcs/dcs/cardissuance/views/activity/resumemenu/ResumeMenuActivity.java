/*
 * Builds a two-button page in code. Both buttons call resumeJourney on the same DcsFlowPresenter
 * and differ only in the JourneyType they pass, RESUME or RESTART. Because the toolbar is set with
 * DEFAULT, Back simply leaves this screen without asking.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu;

import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.DcsFlowPresenter;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

/**
 * Opened when the user already has an application open: it is continued where it stopped, or started over; the
 * server then gives the journey to take.
 */
public class ResumeMenuActivity extends DcsBaseActivity {

    @Override
    public void setupContent() {
        setupToolbar(getString(R.string.dcs_resume_menu_title), DCS_DISCARD_POPUP.DEFAULT);
        CardIssuanceManager manager = CardIssuanceManager.getInstance();
        // The shared CardIssuanceManager fills two of the presenter's parameters. One presenter is
        // built for each onCreate, through setupContent, and both buttons share it.
        DcsFlowPresenter presenter = new DcsFlowPresenter(this, manager, manager);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button resume = new Button(this);
        resume.setText(R.string.dcs_resume);
        resume.setOnClickListener(v -> presenter.resumeJourney(this, JourneyType.RESUME));
        page.addView(resume);
        Button restart = new Button(this);
        restart.setText(R.string.dcs_restart);
        restart.setOnClickListener(v -> presenter.resumeJourney(this, JourneyType.RESTART));
        page.addView(restart);
        setContentLayout(page);
    }
}
