package com.beltera.mcs.views;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

/**
 * The last page of a sign-in help workflow (forgot password, forgot username, reset password): shows the final
 * state's title and description; OK goes back to the sign-in.
 */
public abstract class WorkflowStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workflow_status);
        StateModel state = (StateModel) getIntent().getSerializableExtra(RouteIntents.EXTRA_STATE_MODEL);
        if (state != null) {
            ((TextView) findViewById(R.id.workflow_status_title)).setText(state.getPageTitle());
            ((TextView) findViewById(R.id.workflow_status_description)).setText(state.getDescription());
        }
        Button ok = findViewById(R.id.workflow_status_ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
