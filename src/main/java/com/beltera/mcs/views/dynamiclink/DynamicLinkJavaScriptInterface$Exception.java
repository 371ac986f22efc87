package com.beltera.mcs.views.dynamiclink;

public class DynamicLinkJavaScriptInterface$Exception extends RuntimeException {

        public DynamicLinkJavaScriptInterface$Exception() {
        }
    }
