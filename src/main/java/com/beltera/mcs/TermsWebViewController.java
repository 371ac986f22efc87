package com.beltera.mcs;

/** The terms-and-conditions page: its loaded page must carry the terms title. */
public class TermsWebViewController extends WebViewController {
}
