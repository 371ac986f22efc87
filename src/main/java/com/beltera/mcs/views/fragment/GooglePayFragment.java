package com.beltera.mcs.views.fragment;

import com.beltera.mcs.ActivityLauncher;

/** A page that shows the cards' Google Pay tokens: told when the wallet's data changes, and starts screens for a result. */
public interface GooglePayFragment {
    void onGooglePayDataChanged();

    ActivityLauncher getStartActivityForResultWrapper();
}
