package com.beltera.mcs;

/** What the rating dialog tells its handler: the user chose to rate, or put it off. */
public interface AppRatingPromptListener {
    void openPlayStore();

    void logStatus();
}
