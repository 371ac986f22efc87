package com.beltera.mcs.utils.landingpagedecider;

/**
 * Decides which page the card app opens after sign-in; the server's answers to its requests reach it
 * as a response destination of {@link com.beltera.mcs.EventReporter}. Its deciding members are the
 * sign-in screens' part.
 */
public class LandingPageDecider {
}
