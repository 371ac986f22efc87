package com.beltera.mcs.views.carddetail;

/**
 * Holds the exception type that CardFrontView's catch blocks name (a stand-in like the other catch-only types).
 */
public class CardDetailView {

    public static class ParseException extends RuntimeException {}
}
