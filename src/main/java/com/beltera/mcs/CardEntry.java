package com.beltera.mcs;

/** A user who shares a card: a change to the card's location settings reaches them too. */
public class CardEntry {

    private final String userId;
    private final String userName;

    public CardEntry(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
}
