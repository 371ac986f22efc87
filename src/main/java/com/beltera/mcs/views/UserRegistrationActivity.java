package com.beltera.mcs.views;

import android.app.Activity;

/** Registers a card; other screens open it at a state of the registration (its flow is not written yet). */
public class UserRegistrationActivity extends Activity {

    public enum RegistrationState { INITIAL }
}
