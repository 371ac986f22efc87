package com.beltera.mcs;

import android.content.Context;

/**
 * Implementations receive a Context and a ResponseCallback2 on each bind call.
 */
public interface ChartBinder {

    void bind(Context context, ResponseCallback2 config);

}
