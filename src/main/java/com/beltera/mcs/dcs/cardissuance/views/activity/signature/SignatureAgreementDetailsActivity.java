package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.widget.ScrollView;
import android.widget.TextView;

import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;

/**
 * One agreement of the signature step, as the signature screen hands it over (its terms and title).
 */
public class SignatureAgreementDetailsActivity extends DcsBaseActivity {

    @Override
    public void setupContent() {
        setupToolbar("", DCS_DISCARD_POPUP.DEFAULT);
        TextView text = new TextView(this);
        text.setText(DcsInfoActivity.describe(getIntent()));
        ScrollView page = new ScrollView(this);
        page.addView(text);
        setContentLayout(page);
    }
}
