package com.beltera.mcs.views.dynamiclink;

import android.location.Location;

import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.push.actions.ActionExecutor;

class DynamicLinkJavaScriptInterface$LocationCallback2 implements ActionExecutor.LocationCallback2 {

        private final DynamicLinkJavaScriptInterface jsInterface;

        DynamicLinkJavaScriptInterface$LocationCallback2(final DynamicLinkJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void onLocation(final Location location) {
            final StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append(location.getLatitude())
                    .append(StringDecryptor.decrypt(199, ""))
                    .append(location.getLongitude());

            jsInterface.executeJavascript(jsInterface.buildLocationCallback(jsInterface.escapeForJs(stringBuffer.toString())));
        }

        @Override
        public void onLocationUnavailable() {
            try {
                final String encryptedKey = jsInterface.encodeValue(StringDecryptor.decrypt(6, ""));
                jsInterface.executeJavascript(jsInterface.buildLocationCallback(encryptedKey));
            } catch (DynamicLinkJavaScriptInterface$Exception e) {
                // ignored
            }
        }
    }
