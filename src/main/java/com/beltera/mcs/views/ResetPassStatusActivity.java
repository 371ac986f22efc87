package com.beltera.mcs.views;

/**
 * The end of the password reset workflow: its final status.
 */
public class ResetPassStatusActivity extends WorkflowStatusActivity {
}
