package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.R;
import com.beltera.mcs.TransactionItem;

import java.util.List;
import java.util.Map;

/**
 * The fixed sections of a transaction page, which the page's item list may place above or below the
 * map, between the dynamic rows.
 */
public class TransactionDetailUIHelper {

    public enum TRANSACTION_DETAILS_VIEW_SECTION {
        TOP,
        BOTTOM
    }

    public enum TRANSACTION_DETAIL_STATIC_SECTIONS {
        DETAILS(R.id.llDetailsContainer),
        CONTACTS(R.id.llMerchantContacts),
        AMOUNTS(R.id.extra_details_container),
        MORE(R.id.llMoreContainer),
        OPTIONS(R.id.ll_options),
        UNKNOWN(View.NO_ID);

        private final int viewId;

        TRANSACTION_DETAIL_STATIC_SECTIONS(int viewId) {
            this.viewId = viewId;
        }

        public static TRANSACTION_DETAIL_STATIC_SECTIONS fromKey(String key) {
            for (TRANSACTION_DETAIL_STATIC_SECTIONS section : values()) {
                if (section.name().equalsIgnoreCase(key)) {
                    return section;
                }
            }
            return UNKNOWN;
        }
    }

    private static final TransactionDetailUIHelper INSTANCE = new TransactionDetailUIHelper();

    public static TransactionDetailUIHelper getInstance() {
        return INSTANCE;
    }

    /** Records each fixed section's view and whether the layout puts it in the top or the bottom container. */
    public void buildSections(Activity activity, ViewGroup top, ViewGroup bottom, Map<String, View> views, Map<String, String> places) {
        for (TRANSACTION_DETAIL_STATIC_SECTIONS section : TRANSACTION_DETAIL_STATIC_SECTIONS.values()) {
            if (section.viewId == View.NO_ID) {
                continue;
            }
            View view = top.findViewById(section.viewId);
            TRANSACTION_DETAILS_VIEW_SECTION place = TRANSACTION_DETAILS_VIEW_SECTION.TOP;
            if (view == null) {
                view = bottom.findViewById(section.viewId);
                place = TRANSACTION_DETAILS_VIEW_SECTION.BOTTOM;
            }
            if (view != null) {
                views.put(section.name(), view);
                places.put(section.name(), place.name());
            }
        }
    }

    /** The position of the first fixed section in the item list: dynamic rows before it go above, the rest below. */
    public int getSplitIndex(List<TransactionItem> items) {
        if (items == null) {
            return 0;
        }
        for (TransactionItem item : items) {
            if (item != null && !item.isCardRow()) {
                return item.getSortOrder();
            }
        }
        return items.size();
    }
}
