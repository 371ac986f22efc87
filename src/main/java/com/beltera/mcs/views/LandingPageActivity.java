package com.beltera.mcs.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.sdk.internal.CardAppLauncher;

/**
 * The card app's start page, opened after a sign-out, an expired session or a push without a session: hands its
 * extras to the card app's first screen (the sign-in) and closes.
 */
public class LandingPageActivity extends AppCompatActivity {

    /** Extras: only the sign-in shows, a message for it and the token it takes. */
    public static final String EXTRA_LOGIN_ONLY = "loginOnly";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TOKEN = "token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardAppLauncher.getInstance().launch(this, getIntent().getExtras());
        finish();
    }
}
