package com.beltera.mcs;

import java.util.Map;

/**
 * Where a workflow reads its catalog: the states and state parameters of a screen, the possible
 * values of an asset, and the card a screen is about.
 */
public interface CardDataSource {

    /** @return the states of the screen, by state id */
    Map<String, Object> getCardsByPrefix(String screenKey);

    /** @return the state parameters of the screen, by parameter id */
    Map<String, Object> getCardsBySuffix(String screenKey);

    /** @return the possible values that the named asset holds for the screen */
    Map<String, Object> getCardsFor(String name, String screenKey);

    /** @return the card summary stored for the group and screen */
    Object loadCardSummary(String groupId, String screenKey);
}
