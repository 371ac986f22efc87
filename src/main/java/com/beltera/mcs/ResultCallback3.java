package com.beltera.mcs;

import com.beltera.mcs.model.OndotTransaction;

import java.util.List;

/**
 * Takes the transactions loaded for a month of a card (My Spend tabs).
 */
public interface ResultCallback3 {
    void onResult(List<OndotTransaction> transactions, int month, String cardId);
}
