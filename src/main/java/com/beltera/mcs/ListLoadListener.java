/*
 * Receives one loaded batch of transaction items and whether more remain.
 */
package com.beltera.mcs;

import java.util.List;

public interface ListLoadListener {
    void onItemsLoaded(String writerValue, List<TransactionItem> newItems, boolean hasMore);
}
