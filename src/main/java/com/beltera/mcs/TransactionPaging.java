package com.beltera.mcs;

/**
 * Paging of a transaction list: the list's host hears when another page is wanted.
 */
public class TransactionPaging {

    public interface PaginationListener {

        void onListScrolled(int listType, int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean loading);

        void onLoadNextPage(int listType);
    }
}
