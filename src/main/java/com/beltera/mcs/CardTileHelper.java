package com.beltera.mcs;

import android.content.Context;

import java.util.List;

/** The payment tile's labels for the selected cards: title, subtitle and, when a payment is past due, a third. */
public final class CardTileHelper {

    private CardTileHelper() {
    }

    /** No payment figures are kept on the device yet: there are no labels, and the tile keeps its own. */
    public static String[] getTileLabels(Context context, List<String> cardNames) {
        return null;
    }
}
