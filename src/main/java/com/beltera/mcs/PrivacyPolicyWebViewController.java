package com.beltera.mcs;

/** The privacy-policy page: its loaded page must carry the privacy-policy title. */
public class PrivacyPolicyWebViewController extends WebViewController {
}
