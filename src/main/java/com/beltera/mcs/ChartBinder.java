package com.beltera.mcs;

import android.content.Context;

/**
 * Implementations receive a Context and a CustomerInfoConfig on each bind call.
 */
public interface ChartBinder {

    void bind(Context context, CustomerInfoConfig config);

}
