package com.beltera.mcs;

import android.content.Context;

/**
 * Loads a remote resource and hands it to the callback under its cache key.
 */
public interface ImageRequest {
    void loadImage(Context context, ApiCallback2 apiCallback2);
}
