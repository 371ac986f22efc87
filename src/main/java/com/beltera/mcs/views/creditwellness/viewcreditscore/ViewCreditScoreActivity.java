/*
 * Shows whether the user is enrolled for credit score. createIntent passes the status as a JSON
 * string extra, and onCreate parses it back with the same mapper. A status that is missing, fails
 * to serialize or fails to parse is shown as not enrolled.
 */
package com.beltera.mcs.views.creditwellness.viewcreditscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.R;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;

/**
 * Shows the user's credit score status: opened from the home screen for an enrolled user, and the
 * screen the credit score workflow ends on.
 */
public class ViewCreditScoreActivity extends AppCompatActivity {
    private static final String EXTRA_STATUS = "creditScoreStatus";
    /**
     * Shared, and set to ignore unknown JSON properties, so a status with extra fields still
     * parses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public static Intent createIntent(Context context, CreditScoreStatus status) {
        Intent intent = new Intent(context, ViewCreditScoreActivity.class);
        try {
            // If serialization fails, the extra is never set and the screen shows not enrolled.
            intent.putExtra(EXTRA_STATUS, MAPPER.writeValueAsString(status));
        } catch (JsonProcessingException e) {
            // no status to show
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_credit_score);
        CreditScoreStatus status = null;
        String json = getIntent().getStringExtra(EXTRA_STATUS);
        try {
            // A null extra or a parse failure both leave status null.
            status = json == null ? null : MAPPER.readValue(json, CreditScoreStatus.class);
        } catch (JsonProcessingException e) {
            // shown as not enrolled
        }
        TextView statusView = findViewById(R.id.credit_score_status);
        // Guarded against null, so the enrolled text shows only for a parsed status whose
        // isUserEnrolled is true.
        statusView.setText(status != null && status.isUserEnrolled()
                ? R.string.credit_score_enrolled : R.string.credit_score_not_enrolled);
    }
}
