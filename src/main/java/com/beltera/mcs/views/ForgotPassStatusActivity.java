package com.beltera.mcs.views;

/**
 * The end of the forgot password workflow: its final status.
 */
public class ForgotPassStatusActivity extends WorkflowStatusActivity {
}
