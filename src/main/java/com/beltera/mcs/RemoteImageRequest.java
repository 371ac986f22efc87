/*
 * Fetches an image by passing its URL and cache key to the shared VolleyRequestManager as a string
 * request, with results delivered through the given ApiCallback2. The cache key is the second
 * constructor argument.
 */
package com.beltera.mcs;

import android.content.Context;

public class RemoteImageRequest implements ImageRequest {
    String url;
    private String cacheKey;
    ErrorLogger logger = new ErrorLogger();

    public RemoteImageRequest(String url, String str) {
        this.cacheKey = str;
        this.url = url;
    }

    @Override
    public void loadImage(Context context, ApiCallback2 apiCallback2) {
        try {
            // Any exception raised while sending is caught and logged with its message, so
            // loadImage does not throw it to the caller.
            VolleyRequestManager.getInstance().sendStringRequest(context, this.url, this.cacheKey, apiCallback2);
        } catch (Exception e) {
            ErrorLogger errorLogger;
            int tagId;
            if (Integer.parseInt("") != 0) {
                errorLogger = null;
                tagId = 0;
            } else {
                errorLogger = logger;
                tagId = 72;
            }
            errorLogger.logError(StringDecryptor.decrypt(tagId, ""), e.getMessage());
        }
    }
}
