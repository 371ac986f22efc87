package com.lanteza.web;

import android.content.Intent;
import android.webkit.WebResourceRequest;

import com.bristolcountysavings.imobile.R;
import com.lanteza.MainApplication;
import com.lanteza.features.cardhub.HandleCardHubRequest;

import java.util.Locale;

/**
 * Takes over the portal's links that belong to the card hub: they are handed to it instead of loaded.
 */
public class PortalWebViewClientHandler {

    private final HandleCardHubRequest mHandleCardHubRequest;

    public PortalWebViewClientHandler(HandleCardHubRequest handleCardHubRequest) {
        mHandleCardHubRequest = handleCardHubRequest;
    }

    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        String cardHub = MainApplication.getContext().getString(R.string.URL_CARDHUB).toLowerCase(Locale.US);
        if (request.getUrl().toString().toLowerCase(Locale.US).contains(cardHub)) {
            mHandleCardHubRequest.invoke(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            return true;
        }
        return false;
    }
}
