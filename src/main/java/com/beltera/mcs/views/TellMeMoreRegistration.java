package com.beltera.mcs.views;

import android.app.Activity;

/**
 * The "having trouble" registration screen a workflow's link opens for a result (CardLinkHandler).
 */
public class TellMeMoreRegistration extends Activity {
}
