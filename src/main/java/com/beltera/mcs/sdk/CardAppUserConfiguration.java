package com.beltera.mcs.sdk;

/**
 * The host's signed-in user as the card app sees it: the subscriber reference and, if the host
 * already holds one, the card services session.
 */
public class CardAppUserConfiguration {

    private final String subscriberReferenceId;
    private final String ondotSessionId;

    public CardAppUserConfiguration(String subscriberReferenceId, String ondotSessionId) {
        this.subscriberReferenceId = subscriberReferenceId;
        this.ondotSessionId = ondotSessionId;
    }

    public String getSubscriberReferenceId() {
        return subscriberReferenceId;
    }

    public String getOndotSessionId() {
        return ondotSessionId;
    }
}
