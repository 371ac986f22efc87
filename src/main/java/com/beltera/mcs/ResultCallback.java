package com.beltera.mcs;

import android.view.View;

/**
 * Description: MCS: Callback handler for method
 */
public interface ResultCallback {
    void onSuccess();

    void onError();

    void onResult(View view, String key);
}
