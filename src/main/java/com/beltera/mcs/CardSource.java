package com.beltera.mcs;

import org.json.JSONArray;

/**
 * What CardListParser reads its push buttons from: the cards' JSON, the card they are about and its flag.
 */
public interface CardSource {

    JSONArray getCards();

    String getCardReferenceId();

    boolean isCardLessThan();
}
