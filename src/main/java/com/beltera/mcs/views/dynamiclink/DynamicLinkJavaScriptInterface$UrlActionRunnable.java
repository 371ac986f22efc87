package com.beltera.mcs.views.dynamiclink;

import com.beltera.mcs.XorStringDecoder;

class DynamicLinkJavaScriptInterface$UrlActionRunnable implements Runnable {

        private final DynamicLinkJavaScriptInterface jsInterface;
        private final String action;
        private final String url;

        DynamicLinkJavaScriptInterface$UrlActionRunnable(final DynamicLinkJavaScriptInterface jsInterface, final String action, final String url) {
            this.jsInterface = jsInterface;
            this.action = action;
            this.url = url;
        }

        @Override
        public void run() {
            final DynamicLinkLoader linkLoader = DynamicLinkLoader.getInstance();
            if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 86 + 38))) {
                linkLoader.loadLink(jsInterface.context, url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 19 * 45))) {
                linkLoader.loadLinkForPage(jsInterface.context, jsInterface.pageId, url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 23 + 9))) {
                linkLoader.openUrl(url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", -8 - 29))) {
                linkLoader.viewUrl(url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 28 + 9))) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 1591), "", null);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 13 - -6))) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 132), "", null);
            } else if (XorStringDecoder.decodeString("", -78).equalsIgnoreCase(action)) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 78), "", null);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 22 + 48))) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 32), "", null);
            } else if (action != null && (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 17 + 52))
                    || action.equalsIgnoreCase(XorStringDecoder.decodeString("", 7 * 19))
                    || action.equalsIgnoreCase(XorStringDecoder.decodeString("", 969 / 218)))) {

                String title = null;
                if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))) {
                    title = XorStringDecoder.decodeString("", 41);
                } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -13 - 54))) {
                    title = XorStringDecoder.decodeString("", 4);
                } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 23 * 21))) {
                    title = XorStringDecoder.decodeString("", 5);
                }
                linkLoader.loadPage(true, url, title, "", null);
            }
        }
    }
