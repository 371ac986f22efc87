package com.beltera.mcs.views.appraterpompt;

/**
 * The moments after which the card app may ask for a rating; each one's settings are resources named after its id.
 */
public enum AppRatingPromptEvent {
    DEFAULT_CARD_SET("default_card_set"),
    LOCATION_PREFERENCE_SAVED("location_preference_saved"),
    SPEND_INSIGHTS_OPENED("spend_insights_opened"),
    TRAVEL_PLAN_ADDED("travel_plan_added");

    private final String id;

    AppRatingPromptEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
