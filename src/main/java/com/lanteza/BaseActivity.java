package com.lanteza;

import android.os.Bundle;

/**
 * Base Activity class to which the app's activities extend from.
 * All the actions common to all activities may go in this class.
 */
public abstract class BaseActivity extends Hilt_BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep this super call, since the parent chain sets up the saved state holder here.
        super.onCreate(savedInstanceState);
    }


}
