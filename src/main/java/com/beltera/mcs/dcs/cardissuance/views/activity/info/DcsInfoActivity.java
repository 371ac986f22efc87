package com.beltera.mcs.dcs.cardissuance.views.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

/**
 * The page where the issuance journey ends without a card (declined, not eligible, a duplicate card, a failed
 * verification): it shows the texts it is given; Done ends the journey.
 */
public class DcsInfoActivity extends DcsBaseActivity {

    @Override
    public void setupContent() {
        setupToolbar(getString(R.string.dcs_error_dialog_title), DCS_DISCARD_POPUP.DEFAULT);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(describe(getIntent()));
        page.addView(text);
        Button done = new Button(this);
        done.setText(R.string.dcs_done);
        done.setOnClickListener(v -> {
            CardIssuanceManager.getInstance().reset();
            finish();
        });
        page.addView(done);
        setContentLayout(page);
    }

    /** The texts of the intent's extras, one a line. */
    public static String describe(Intent intent) {
        StringBuilder text = new StringBuilder();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    text.append(text.length() > 0 ? "\n" : "").append(value);
                }
            }
        }
        return text.toString();
    }
}
