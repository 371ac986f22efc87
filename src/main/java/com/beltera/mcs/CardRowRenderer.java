package com.beltera.mcs;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/** The card detail's rows as the card's dynamic links turn them on. */
public class CardRowRenderer {
    private static CardRowRenderer instance;

    public static synchronized CardRowRenderer getInstance() {
        if (instance == null) instance = new CardRowRenderer();
        return instance;
    }

    // A row is on when the card carries a shown link under its key.
    public boolean isLinkEnabled(String key, List<TransactionItem> links) {
        if (key == null || links == null) return false;
        for (TransactionItem link : links) {
            if (link != null && key.equalsIgnoreCase(link.getKey()) && !link.isHidden()) return true;
        }
        return false;
    }

    // The card's row stands while its feature row is shown and its link is on.
    public void applyRowVisibility(boolean enabled, LinearLayout cardRow, LinearLayout featureRow) {
        cardRow.setVisibility(enabled && featureRow.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
