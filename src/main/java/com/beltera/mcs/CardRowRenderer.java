package com.beltera.mcs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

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

    // The first link of the shown page under the key whose type is the one asked (any type when none is asked).
    public DynamicLink findLink(String key, String linkType, List<TransactionItem> pages) {
        if (key == null || pages == null) return null;
        for (TransactionItem page : pages) {
            if (page == null || page.isHidden() || !key.equalsIgnoreCase(page.getKey()) || page.getLinks() == null) continue;
            for (DynamicLink link : page.getLinks()) {
                if (linkType == null || linkType.isEmpty() || linkType.equalsIgnoreCase(link.getLinkType())) return link;
            }
        }
        return null;
    }

    // Shows the link in the layout as its first label; a tap on it tells the callback.
    public void attachLink(Context context, int linkViewType, RelativeLayout layout, DynamicLink link, DynamicLinkCallback callback) {
        TextView label = new TextView(context);
        label.setText(link.getLinkLabel1());
        label.setOnClickListener(view -> callback.onLinkClick(link, view));
        layout.removeAllViews();
        layout.addView(label);
        layout.setVisibility(View.VISIBLE);
    }

    // Puts a page's row at its place in the container; a tap on it goes to the screen's link callback.
    public void addRow(Context context, int position, boolean clickable, boolean bold, LinearLayout container,
                       TransactionItem item, DynamicLinkCallback callback) {
        TextView row = new TextView(context);
        row.setText(item.getKey());
        if (clickable && callback != null) row.setOnClickListener(v -> callback.onLinkClick(null, item));
        container.addView(row, Math.max(0, Math.min(position, container.getChildCount())));
    }
}
