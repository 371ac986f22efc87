/*
 * Holds view-related strings, lists and caches in static fields shared across the process. Setters
 * and the one-letter methods store the reference they are given without copying or checking it,
 * and any field not yet set stays null. The six final collections are created once when the class
 * loads, and their getters return the live instance, so a change made through one caller is seen
 * by all.
 */
package com.beltera.mcs.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewConstants {

    private static String floatCardMoveDuration;
    private static String floatCardBlurredDuration;
    private static String maxSearchDuration;
    private static List list;
    private static ArrayList<String> cardKeys;
    private static ArrayList<String> enrolledCards;
    private static String messageText;
    private static String titleText;
    private static String labelText;
    private static String primaryValue;
    private static String secondaryValue;
    private static String tertiaryValue;
    private static String namePattern;
    private static final List<Object> cachedItems = new ArrayList<>();
    private static final Map<String, Object> cardViewCache = new HashMap<>();
    private static final List<String> filterValues = new ArrayList<>();
    private static final ArrayList<String> removableTransactionIds = new ArrayList<>();
    private static final ArrayList<String> searchResultIds = new ArrayList<>();
    private static final ArrayList<String> transactionIds = new ArrayList<>();

    /**
     * a, b and c each store one duration string as given; nothing parses it, so null or
     * non-numeric text is kept.
     */
    public static void a(String duration) {
        floatCardMoveDuration = duration;
    }

    public static void b(String duration) {
        floatCardBlurredDuration = duration;
    }

    public static void c(String duration) {
        maxSearchDuration = duration;
    }

    /**
     * This overload, normalize and setList all write the same list field, so getList returns
     * whichever ran last; a bare a(null) does not compile because it matches both overloads of a.
     */
    public static void a(ArrayList<String> cardList) {
        list = cardList;
    }

    /**
     * Stores the reference only; the list itself is not changed.
     */
    public static void normalize(ArrayList cardList) {
        list = cardList;
    }

    public static void setList(List cardList) {
        list = cardList;
    }

    public static void setCardKeys(ArrayList<String> keys) {
        cardKeys = keys;
    }

    public static void setEnrolledCards(ArrayList<String> cards) {
        enrolledCards = cards;
    }

    public static void setMessageText(String text) {
        messageText = text;
    }

    public static void setTitleText(String text) {
        titleText = text;
    }

    public static void setLabelText(String text) {
        labelText = text;
    }

    public static void setPrimaryValue(String value) {
        primaryValue = value;
    }

    public static void setSecondaryValue(String value) {
        secondaryValue = value;
    }

    public static void setTertiaryValue(String value) {
        tertiaryValue = value;
    }

    /**
     * Raw List: elements come back as Object and need a cast by the caller.
     */
    public static List getList() {
        return list;
    }

    public static String getNamePattern() {
        return namePattern;
    }

    public static List<Object> getCachedItems() {
        return cachedItems;
    }

    public static Map<String, Object> getCardViewCache() {
        return cardViewCache;
    }

    public static List<String> getFilterValues() {
        return filterValues;
    }

    public static ArrayList<String> getRemovableTransactionIds() {
        return removableTransactionIds;
    }

    public static ArrayList<String> getSearchResultIds() {
        return searchResultIds;
    }

    public static ArrayList<String> getTransactionIds() {
        return transactionIds;
    }
}
