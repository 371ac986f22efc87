/*
 * Shows the location onboarding layout with two buttons. Allow asks for fine location, and Skip
 * goes straight to the home intent. The permission answer also leads home whether it is granted or
 * not, and a refusal is first reported to AppLocationOnBoardingHandler.
 */
package com.beltera.mcs.views;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * The location onboarding prompt after sign-in: says why the card app asks for the device's location, asks for the
 * permission, counts a refusal, and goes on to the home page either way.
 */
public class LocationOnBoardingFragmentActivity extends AppCompatActivity {

    /**
     * Request code for the single permission request made by the Allow button.
     */
    static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_onboarding);
        Button allow = findViewById(R.id.location_onboarding_allow);
        allow.setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION));
        Button skip = findViewById(R.id.location_onboarding_skip);
        skip.setOnClickListener(v -> goHome());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android gives when the request is interrupted, counts as a
        // refusal, as does a denial of the one requested permission.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AppLocationOnBoardingHandler.getInstance(this).onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.PERMISSION_DENIED);
        }
        goHome();
    }

    /**
     * Finishing after starting home keeps this prompt out of the back stack.
     */
    private void goHome() {
        startActivity(OnDotAppUtils.getHomeIntent(this));
        finish();
    }
}
