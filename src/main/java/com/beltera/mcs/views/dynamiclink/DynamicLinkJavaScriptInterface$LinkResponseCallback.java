package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.Logger;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseCallback2;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.IOException;
import java.util.Map;

class DynamicLinkJavaScriptInterface$LinkResponseCallback implements ResponseCallback2 {

        private final DynamicLinkJavaScriptInterface jsInterface;
        private final String action;
        private final boolean addUserCredentials;

        DynamicLinkJavaScriptInterface$LinkResponseCallback(final DynamicLinkJavaScriptInterface jsInterface, final String action, final boolean addUserCredentials) {
            super();
            this.jsInterface = jsInterface;
            this.action = action;
            this.addUserCredentials = addUserCredentials;
        }

        @Override
        public void onSuccess(final Map<String, Object> params, final Map<String, Object> requestParams) {
            Logger.log(new StringBuilder(XorStringDecoder.decodeString("", 59 * 51)).append(action).toString());

            final String postData = OnDotAppUtils.toPostData(requestParams);

            Logger.log(new StringBuilder().append(XorStringDecoder.decodeString("", -26 - 39)).append(postData).toString());

            final int linkType = jsInterface.resolveLinkType(requestParams);
            final String linkUrl = jsInterface.resolveLinkUrl(requestParams);

            String jsCallbackMessage;
            if (linkUrl != null) {
                final MessageCatalog messageCatalog = MessageCatalog.getInstance();
                final Context context = jsInterface.context;
                jsCallbackMessage = messageCatalog.getMessage(context, linkUrl, context.getString(R.string.app_default_group_id));
                if (jsCallbackMessage != null) {
                    final Map<String, Object> messagesMap = (Map<String, Object>) requestParams.get(XorStringDecoder.decodeString("", 3));
                    jsCallbackMessage = MessageCatalog.fillTemplate(jsCallbackMessage, messagesMap.get(XorStringDecoder.decodeString("", -78)));
                }
            } else {
                jsCallbackMessage = "";
            }

            if (linkType == 1) {
                if (linkUrl != null && (XorStringDecoder.decodeString("", 6).equalsIgnoreCase(linkUrl) || XorStringDecoder.decodeString("", 40).equalsIgnoreCase(linkUrl)
                        || XorStringDecoder.decodeString("", 77).equalsIgnoreCase(linkUrl) || XorStringDecoder.decodeString("", 18).equalsIgnoreCase(linkUrl))) {
                    jsInterface.openInternalLink(jsInterface.context, jsCallbackMessage);
                } else {
                    jsInterface.launchLink(jsInterface.context, jsCallbackMessage);
                }
                return;
            }

            if (OnDotAppUtils.isSdkMode()) {
                switch (linkType) {
                    case 0:
                    case 4:
                        CardAppTracker.getInstance().reset();
                }
            }

            Logger.log(XorStringDecoder.decodeString("", 3465));
            jsInterface.executeJavascript(jsInterface.buildCallback(this.action, postData, this.addUserCredentials));

            try {
                jsInterface.saveLinkData(this.action, postData);
            } catch (final IOException e) {
                new ErrorLogger().logError(XorStringDecoder.decodeString("", 61 * 3), e.getMessage());
            }
        }

        @Override
        public void onMessage(final String value) {
            jsInterface.executeJavascript(jsInterface.buildCallback(action, jsInterface.escapeForJs(value), addUserCredentials));
        }

        @Override
        public void onError(final int statusCode, final String value) {
            final StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decodeString("", -66 - -9));
            builder.append(action);
            builder.append(XorStringDecoder.decodeString("", -1 + 54));
            builder.append(statusCode);
            builder.append(XorStringDecoder.decodeString("", 49 * 35));
            builder.append(value);
            Logger.log(builder.toString());

            jsInterface.executeJavascript(jsInterface.buildCallback(action, jsInterface.encodeValue(value), addUserCredentials));
        }
    }
