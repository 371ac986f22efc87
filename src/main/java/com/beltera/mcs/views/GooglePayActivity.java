package com.beltera.mcs.views;

import android.app.Activity;

/** Adds a card to Google Pay; the home screen and its wallet tiles open it (its flow is not written yet). */
public class GooglePayActivity extends Activity {
}
