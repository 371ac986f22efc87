package com.beltera.mcs;

/** The screen that shows a web page: told when the page has loaded or has failed. */
public interface WebContentHost {
    void onContentLoaded(boolean loaded);

    void onContentFailed(boolean failed, String message);
}
