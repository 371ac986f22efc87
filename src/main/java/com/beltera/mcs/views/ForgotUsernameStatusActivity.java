package com.beltera.mcs.views;

/**
 * The end of the forgot username workflow: its final status.
 */
public class ForgotUsernameStatusActivity extends WorkflowStatusActivity {
}
