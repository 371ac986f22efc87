package com.beltera.mcs.views.fraudalert;

import com.beltera.mcs.views.WorkflowStatusActivity;

/**
 * The end of the fraud-alert workflow (a fraud-alert message or push opens it): its final status.
 */
public class FraudAlertWorkFlowActivity extends WorkflowStatusActivity {
}
